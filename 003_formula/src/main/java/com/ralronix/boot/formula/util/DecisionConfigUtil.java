/*
 * Parses a decision's JSON config as an array of objects and keeps only the objects whose "type"
 * field equals the requested type. From each kept object it copies the type, typeValue,
 * includeValue, excludeValue and formula fields, and a field that is absent is stored as null.
 */
package com.ralronix.boot.formula.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ralronix.boot.util.json.JacksonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

import static com.ralronix.boot.formula.contants.Constants.UUMS_TYPE;
import static com.ralronix.boot.formula.contants.Constants.UUMS_TYPE_EXTRA_VALUE;
import static com.ralronix.boot.formula.contants.Constants.UUMS_TYPE_FORMULA;
import static com.ralronix.boot.formula.contants.Constants.UUMS_TYPE_NOCLUDE_VALUE;
import static com.ralronix.boot.formula.contants.Constants.UUMS_TYPE_VALUE;

@Component
public class DecisionConfigUtil {

	public List<Map<String,String>> decisionConfigToMap(String decisionConfig , String type){
		List<Map<String,String>> mapLists = JacksonUtils.json2Type(decisionConfig, new TypeReference<List<Map<String, String>>>(){});
		List<Map<String,String>> mapList = new ArrayList<>();
		// This one map is reused for every match, so the list holds one reference per match and
		// all of them show the fields of the last matching object. The list size still counts the
		// matches.
		Map<String, String> map = new LinkedHashMap<>();
		for (Map<String,String> maps : mapLists){
			if(type.equals(maps.get(UUMS_TYPE))){
				map.put(UUMS_TYPE, maps.get(UUMS_TYPE));
				map.put(UUMS_TYPE_VALUE, maps.get(UUMS_TYPE_VALUE));
				map.put(UUMS_TYPE_EXTRA_VALUE,maps.get(UUMS_TYPE_EXTRA_VALUE));
				map.put(UUMS_TYPE_NOCLUDE_VALUE, maps.get(UUMS_TYPE_NOCLUDE_VALUE));
				map.put(UUMS_TYPE_FORMULA,maps.get(UUMS_TYPE_FORMULA));
				mapList.add(map);
			}
		}
		return mapList;
	}
}
