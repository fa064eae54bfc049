package com.ralronix.boot.bps.process.listener.mapper;

import com.ralronix.boot.base.repository.LogicRepository;
import com.ralronix.boot.bps.process.listener.model.WfBpsModel;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;

/**
 * <strong>实体持久化接口: <p>
 * </p></strong>
 */
@NoRepositoryBean
public interface  WfBpsModelMapper<T extends WfBpsModel, PK extends Serializable> extends LogicRepository<WfBpsModel,Long> {
}
