/*
 * Hands a LogicRepository to GenericService and adds no behaviour, so inserts and updates work
 * exactly as in GenericService.
 */
package com.ralronix.boot.base.service.impl;

import com.ralronix.boot.base.repository.LogicRepository;
import com.ralronix.boot.base.service.ILogicService;

import java.io.Serializable;

public class LogicService<T, PK extends Serializable> extends GenericService<T, PK> implements ILogicService<T, PK> {

    public LogicService(LogicRepository<T, PK> repository) {
        super(repository);
    }
}
