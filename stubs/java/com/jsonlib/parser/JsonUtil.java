// Stand-in for jsonlib's JsonUtil: hands on to fastjson.
package com.jsonlib.parser;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

	public static <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}
}
