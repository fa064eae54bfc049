/*
 * Declares nothing beyond IGenericService; LogicService implements it over a LogicRepository.
 */
package com.ralronix.boot.base.service;

import java.io.Serializable;

public interface ILogicService<T, PK extends Serializable> extends IGenericService<T, PK> {
}
