package com.ralronix.boot.wf.unitfytodo;

import java.util.Map;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Todo lists across the application's processes.
 */
public interface IProcessTodoDataService {

    Page<Map<String, Object>> getAllTodoByManagerPage(Map<?, ?> paramMap, Pageable pageable);
}
