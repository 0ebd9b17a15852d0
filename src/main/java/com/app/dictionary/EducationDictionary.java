/*
 * Maps education codes to localized string resources in two ways. fillEducationOptions appends
 * code and label pairs to an OptionList using the application Context, and getNameRes returns the
 * resource id for one code. Both list the same nine codes separately, so a new code has to be
 * added in both places.
 */
package com.app.dictionary;

import android.content.Context;

import com.base.app.R;

import lib.common.core.ApplicationHolder;
import lib.common.core.options.OptionList;

import java.util.HashMap;
import java.util.Map;

public class EducationDictionary {

	public static void fillEducationOptions(OptionList optionList) {
		// Labels are resolved from ApplicationHolder's Context on each call rather than cached.
		Context ctx = ApplicationHolder.getContext();
		optionList.add("DIPLOMA_I", ctx.getString(R.string.common_education_diploma_i));
		optionList.add("DIPLOMA_II", ctx.getString(R.string.common_education_diploma_ii));
		optionList.add("DIPLOMA_III", ctx.getString(R.string.common_education_diploma_iii));
		optionList.add("SD", ctx.getString(R.string.common_education_sd));
		optionList.add("SLTP", ctx.getString(R.string.common_education_sltp));
		optionList.add("SLTA", ctx.getString(R.string.common_education_slta));
		optionList.add("S1", ctx.getString(R.string.common_education_s1));
		optionList.add("S2", ctx.getString(R.string.common_education_s2));
		optionList.add("S3", ctx.getString(R.string.common_education_s3));
	}
	
	public static int getNameRes(final String educationCode) {
		// A new anonymous HashMap subclass is built on every call. A null or unlisted code finds
		// no entry and yields 0, which Android never uses as a valid resource id.
		final Map<String, Integer> educationMap = new HashMap<String, Integer>() {{
			put("DIPLOMA_I", R.string.common_education_diploma_i);
			put("DIPLOMA_II", R.string.common_education_diploma_ii);
			put("DIPLOMA_III", R.string.common_education_diploma_iii);
			put("SD", R.string.common_education_sd);
			put("SLTP", R.string.common_education_sltp);
			put("SLTA", R.string.common_education_slta);
			put("S1", R.string.common_education_s1);
			put("S2", R.string.common_education_s2);
			put("S3", R.string.common_education_s3);
		}};
		Integer result = educationMap.get(educationCode);
		return result == null ? 0 : result;
	}
	
}
