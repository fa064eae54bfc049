package com.ralronix.boot.bps.process.listener.mapper;

import com.ralronix.boot.base.repository.LogicRepository;
import com.ralronix.boot.bps.process.listener.model.WfActivityInstModel;

import org.springframework.stereotype.Repository;

/**
 * Describe: 环节实例信息接口
 */
@Repository
public interface WfActivityInstModelMapper extends LogicRepository<WfActivityInstModel, String> {
}
