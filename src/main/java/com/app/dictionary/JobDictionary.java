/*
 * Maps job codes to localized string resources from a single table built by buildJobMap.
 * fillJobOptions walks that table in insertion order and appends each code with its label resolved
 * through the application Context. getNameRes returns the resource id for one code, or 0 if the
 * code is absent. Because both methods read the same table, a new job needs only one put.
 */
package com.app.dictionary;

import android.content.Context;

import com.base.app.R;

import lib.common.core.ApplicationHolder;
import lib.common.core.options.OptionList;

import java.util.LinkedHashMap;
import java.util.Map;

public class JobDictionary {

	/**
	 * Each call rebuilds the table and resolves all 38 labels, so the options appear in the order
	 * the puts are written, starting with ACCOUNTING and ending with OTHER.
	 */
	public static void fillJobOptions(OptionList optionList) {
		Context ctx = ApplicationHolder.getContext();
		LinkedHashMap<String, Integer> jobMap = buildJobMap();
		for (Map.Entry<String, Integer> entry : jobMap.entrySet()) {
			optionList.add(entry.getKey(), ctx.getString(entry.getValue()));
		}
	}
	
	/**
	 * The table is rebuilt for each lookup. For example, "CHEF" yields
	 * R.string.personal_info_job_chef, while null or an unlisted code such as "chef" yields 0,
	 * because keys are case-sensitive.
	 */
	public static int getNameRes(String jobCode) {
		LinkedHashMap<String, Integer> jobMap = buildJobMap();
		Integer result = jobMap.get(jobCode);
		return result == null ? 0 : result;		
	}
	

	// Returns a LinkedHashMap so the jobs are listed in insertion order.
	private static LinkedHashMap<String, Integer> buildJobMap() {
		// A repeated key would replace the earlier resource id but keep the first position,
		// because re-putting a key does not change LinkedHashMap insertion order.
		LinkedHashMap<String, Integer> jobMap = new LinkedHashMap<>();
		jobMap.put("ACCOUNTING", R.string.personal_info_job_accounting);
		jobMap.put("WAITER", R.string.personal_info_job_waiter);
		jobMap.put("ENGINEER", R.string.personal_info_job_engineer);
		jobMap.put("EXECUTIVE", R.string.personal_info_job_executive);
		jobMap.put("GENERAL_ADMINISTRATION", R.string.personal_info_job_general_administration);
		jobMap.put("INFORMATION_TECHNOLOGY", R.string.personal_info_job_information_technology);
		jobMap.put("CONSULTANT", R.string.personal_info_job_consultant);
		jobMap.put("MARKETING", R.string.personal_info_job_marketing);
		jobMap.put("TEACHER", R.string.personal_info_job_teacher);
		jobMap.put("MILITARY", R.string.personal_info_job_military);
		jobMap.put("RETIRED", R.string.personal_info_job_retired);
		jobMap.put("STUDENT", R.string.personal_info_job_student);
		jobMap.put("ENTREPRENEUR", R.string.personal_info_job_entrepreneur);
		jobMap.put("POLICE", R.string.personal_info_job_police);
		jobMap.put("FARMER", R.string.personal_info_job_farmer);
		jobMap.put("FISHERMAN", R.string.personal_info_job_fisherman);
		jobMap.put("BREEDER", R.string.personal_info_job_breeder);
		jobMap.put("DOCTOR", R.string.personal_info_job_doctor);
		jobMap.put("MEDICAL_PERSONNEL", R.string.personal_info_job_medical_personal);
		jobMap.put("LAWYER", R.string.personal_info_job_lawyer);
		jobMap.put("CHEF", R.string.personal_info_job_chef);
		jobMap.put("RESEARCHER", R.string.personal_info_job_research);
		jobMap.put("DESIGNER", R.string.personal_info_job_designer);
		jobMap.put("ARCHITECT", R.string.personal_info_job_architect);
		jobMap.put("WORKERS_ART", R.string.personal_info_job_workers_art);
		jobMap.put("SECURITY", R.string.personal_info_job_security);
		jobMap.put("BROKER", R.string.personal_info_job_broker);
		jobMap.put("DISTRIBUTOR", R.string.personal_info_job_distributor);
		jobMap.put("AIR_TRANSPORTATION", R.string.personal_info_job_air_transportation);
		jobMap.put("SEA_TRANSPORTATION", R.string.personal_info_job_sea_transportation);
		jobMap.put("LAND_TRANSPORTATION", R.string.personal_info_job_land_transportation);
		jobMap.put("LABOR", R.string.personal_info_job_labor);
		jobMap.put("CRAFTSMAN", R.string.personal_info_job_craftsman);
		jobMap.put("HOUSEWIFE", R.string.personal_info_job_housewife);
		jobMap.put("STATE_OFFICIALS", R.string.personal_info_job_state_officials);
		jobMap.put("GOVERNMENT_EMPLOYEE", R.string.personal_info_job_government_employment);
		jobMap.put("INFORMAL_WORKERS", R.string.personal_info_job_informal_worker);
		// OTHER is put last so that it ends the option list.
		jobMap.put("OTHER", R.string.personal_info_job_other);
		return jobMap;
	}
	
}
