package com.sankuai.movie.activity;

import com.sankuai.common.net.HttpRequest;
import com.sankuai.common.net.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

/**
 * Reads the reply of the hot and suggested words requests; words turns it into the list of words
 * that its "data" array holds.
 */
final class HotWordsParser implements ResponseParser<String> {
	HotWordsParser(SearchResultActivity activity) {
	}

	@Override
	public String parse(InputStream inputStream) throws Exception {
		return HttpRequest.readString(inputStream);
	}

	static String[] words(String reply) throws Exception {
		JSONArray data = new JSONObject(reply).optJSONArray("data");
		if (data == null) {
			return new String[0];
		}
		String[] words = new String[data.length()];
		for (int i = 0; i < words.length; i++) {
			words[i] = data.optString(i);
		}
		return words;
	}
}
