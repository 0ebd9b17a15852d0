/*
 * Maps the four salary band codes to localized string resources. It either appends code and label
 * pairs to an OptionList in ascending band order, or returns the resource id for one code.
 */
package com.app.dictionary;

import android.content.Context;

import com.base.app.R;

import lib.common.core.ApplicationHolder;
import lib.common.core.options.OptionList;

import java.util.HashMap;
import java.util.Map;

public class SalaryDictionary {

	public static void fillSalaryOptions(OptionList optionList) {
		Context ctx = ApplicationHolder.getContext();
		optionList.add("BELOW_2M", ctx.getString(R.string.common_salary_below_2m));
		optionList.add("BETWEEN_2M_4M", ctx.getString(R.string.common_salary_between_2m_4m));
		optionList.add("BETWEEN_4M_8M", ctx.getString(R.string.common_salary_between_4m_8m));
		optionList.add("OVER_8M", ctx.getString(R.string.common_salary_over_8m));
	}

	public static int getNameRes(final String salaryCode) {
		// The map is rebuilt on each call. A null code or any code outside the four bands gives 0,
		// which Android never uses as a valid resource id.
		Map<String, Integer> salaryMap = new HashMap<String, Integer>() {{
			put("BELOW_2M", R.string.common_salary_below_2m);
			put("BETWEEN_2M_4M", R.string.common_salary_between_2m_4m);
			put("BETWEEN_4M_8M", R.string.common_salary_between_4m_8m);
			put("OVER_8M", R.string.common_salary_over_8m);
		}};
		Integer result = salaryMap.get(salaryCode);
		return result == null ? 0 : result;
	}

}
