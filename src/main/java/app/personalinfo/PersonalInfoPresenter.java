/*
 * Loads and saves a loan applicant's personal, contact and employment details and uploaded photos
 * through the api object, and reports each request to the attached view. Each callback-based
 * request method follows one pattern: it returns early without a view, shows loading under the
 * caller's requestTag, then on reply hides loading and either passes the reply's data to
 * onDataLoaded or shows the error code and message. loadSummary sends six reads at once and merges
 * them with buildSummary into one PersonalInfoSummaryBean. buildRecordMap turns such a summary
 * into rows grouped by category, each marked filled or not and required or not from the score's
 * missed-info list.
 */
package app.personalinfo;

import com.app.bean.ApiReturn;
import com.app.bean.PersonalInfoBean;
import com.app.bean.PersonalInfoCategoryBean;
import com.app.bean.PersonalInfoContactBean;
import com.app.bean.PersonalInfoEmploymentBean;
import com.app.bean.PersonalInfoRecordBean;
import com.app.bean.PersonalInfoScoreBean;
import com.app.bean.PersonalInfoSummaryBean;
import com.app.bean.RecordContactBean;
import com.app.bean.RequiredCatalogBean;
import com.app.bean.UploadedFileBean;
import com.vallerel.ui.activity.loanapp.overview.PersonalInfoCategories;

import core.framework.common.ui.ActivityCallback;
import framework.common.base.util.FileBodyUtil;
import framework.common.base.util.MultipartUtil;
import framework.common.base.network.ResponseCallback;
import core.common.app.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import okhttp3.MultipartBody;

/**
 * The requestTag passed to each public method is handed back unchanged with every loading, error
 * and data callback for that request.
 */
public class PersonalInfoPresenter extends BasePresenter<ActivityCallback> {

  public PersonalInfoPresenter(ActivityCallback view) {
    super(view);
  }

  // Combines the six responses into a single summary response.
  private static ApiReturn buildSummary(ApiReturn pis, ApiReturn pi,
      ApiReturn ci, ApiReturn ei, ApiReturn f, ApiReturn r) {
    // Parameters arrive in zip order from loadSummary: score, personal info, contact, employment,
    // files, catalog. Each non-null part's data is cast to its bean type and stored, and a null
    // part leaves that slot of the summary unset.
    ApiReturn<PersonalInfoSummaryBean> apiReturn = new ApiReturn<>();
    PersonalInfoSummaryBean bean = new PersonalInfoSummaryBean();
    if (pi != null) {
      bean.setPersonalInfoBean((PersonalInfoBean) pi.getData());
    }
    if (pis != null) {
      bean.setPersonalInfoScoreBean((PersonalInfoScoreBean) pis.getData());
    }
    if (ci != null) {
      bean.setContactBean((PersonalInfoContactBean) ci.getData());
    }
    if (ei != null) {
      bean.setEmploymentBean((PersonalInfoEmploymentBean) ei.getData());
    }
    if (f != null) {
      bean.setUploadedFileBeans((UploadedFileBean[]) f.getData());
    }
    if (r != null) {
      bean.setRequiredCatalogBean((RequiredCatalogBean) r.getData());
    }
    apiReturn.setData(bean);
    // The combined reply succeeds only when every part did; otherwise it carries a failed part's error.
    apiReturn.setErrcode("0");
    // Later parts overwrite earlier ones, so when several fail, the last one in the order pis, pi,
    // ci, ei, f, r decides. If ci returns "500" and r returns "401", the summary carries "401" and
    // r's message.
    for (ApiReturn part : new ApiReturn[] {pis, pi, ci, ei, f, r}) {
      if (!"0".equals(part.getErrcode())) {
        apiReturn.setErrcode(part.getErrcode());
        apiReturn.setErrmsg(part.getErrmsg());
      }
    }
    return apiReturn;
  }

  /**
   * "ktp_photo" counts as filled only when an uploaded file has that type (any case). Every other key
   * is answered by the personal-info bean, and a missing bean means not filled.
   */
  private boolean isBasicFilled(PersonalInfoSummaryBean data, String fieldName) {
    if ("ktp_photo".equals(fieldName)) {
      return hasUploadedFile(data.getUploadedFileBeans(), fieldName);
    }
    // BASIC and PERSONAL rows both land here, so the personal-info bean answers every key of both
    // categories except ktp_photo.
    PersonalInfoBean pi = data.getPersonalInfoBean();
    return pi != null && pi.isFieldFilled(fieldName);
  }

  /**
   * A null array, or no entry whose type equals fileType ignoring case, gives false. Files are
   * uploaded as "KTP_PHOTO" / "EMPLOYMENT_PHOTO" and matched by the lower-case record key.
   */
  private boolean hasUploadedFile(UploadedFileBean[] files, String fileType) {
    if (files != null) {
      for (UploadedFileBean file : files) {
        // The first match ends the search, so several files of the same type give the same result
        // as one.
        if (file.getFileType().equalsIgnoreCase(fileType)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * CONTACT rows are answered by the contact bean alone, and without contact data every contact
   * row counts as not filled.
   */
  private boolean isContactFilled(PersonalInfoSummaryBean data, String fieldName) {
    PersonalInfoContactBean contactBean = data.getContactBean();
    return contactBean != null && contactBean.hasContactInfo(fieldName);
  }

  private boolean isEmploymentFilled(PersonalInfoSummaryBean data, String fieldName) {
    // employment_photo is decided by the uploaded file list, as ktp_photo is for the basic rows.
    // Any other PROFESSION key goes to the employment bean, and a missing bean means not filled.
    if ("employment_photo".equals(fieldName)) {
      return hasUploadedFile(data.getUploadedFileBeans(), fieldName);
    }
    PersonalInfoEmploymentBean employmentBean = data.getEmploymentBean();
    return employmentBean != null && employmentBean.isFieldFilled(fieldName);
  }

  /**
   * Maps each category type to its rows, in the order of that category's record-key list. A null
   * summary gives an empty map. Otherwise every category gets an entry, and a category without
   * keys maps to an empty list.
   */
  public HashMap<String, ArrayList<PersonalInfoRecordBean>> buildRecordMap(PersonalInfoSummaryBean data) {
    HashMap<String, ArrayList<PersonalInfoRecordBean>> recordMap = new HashMap<>(4);
    if (data == null) {
      return recordMap;
    }
    PersonalInfoScoreBean scoreBean = data.getPersonalInfoScoreBean();
    String[] missedInfoLc = scoreBean == null ? null : scoreBean.getMissedInfoLowerCase();
    // A key counts as required only when it appears here exactly. Record keys must therefore match
    // the lower-case form of the missed info. No score data, or a null missed-info array, marks
    // nothing required.
    HashSet<String> missedSet = new HashSet<>();
    if (missedInfoLc != null) {
      missedSet.addAll(Arrays.asList(missedInfoLc));
    }
    // Categories come from the shared PersonalInfoCategories instance, and record titles and icons
    // come from its static categoryDefinitions map.
    PersonalInfoCategories infoCategories = PersonalInfoCategories.getInstance();
    for (PersonalInfoCategoryBean category : infoCategories.getCategories()) {
      ArrayList<PersonalInfoRecordBean> records = new ArrayList<>(10);
      recordMap.put(category.getType(), records);
      // The empty list is put into the map before this check, so a category without keys still
      // appears in the result.
      if (category.getRecordKeyList() == null) {
        continue;
      }
      for (String recordKey : category.getRecordKeyList()) {
        HashMap<String, Object> def = PersonalInfoCategories.categoryDefinitions.get(recordKey);
        // Keys not listed in categoryDefinitions are dropped, so they produce no row at all.
        if (def == null) {
          continue;
        }
        PersonalInfoRecordBean record = new PersonalInfoRecordBean();
        record.setCategoryName(category.getType());
        record.setKey(recordKey);
        record.setTitle((Integer) def.get("title"));
        record.setIcon((Integer) def.get("icon"));
        // Category types other than BASIC, PERSONAL, CONTACT and PROFESSION leave valueSet false,
        // so their rows always show as not filled.
        boolean valueSet = false;
        if ("BASIC".equals(category.getType()) || "PERSONAL".equals(category.getType())) {
          valueSet = isBasicFilled(data, recordKey);
        } else if ("CONTACT".equals(category.getType())) {
          valueSet = isContactFilled(data, recordKey);
        } else if ("PROFESSION".equals(category.getType())) {
          valueSet = isEmploymentFilled(data, recordKey);
        }
        record.setValueSet(valueSet);
        // Filled and required are set independently, so a row can be both. For example, ktp_photo
        // listed in missed info while a KTP_PHOTO file exists gives valueSet true and required
        // true.
        record.setRequired(missedSet.contains(recordKey));
        records.add(record);
      }
    }
    return recordMap;
  }

  public void loadPersonalInfo(final String requestTag) {
    // Without a view the call does nothing: no loading is shown and no request is sent.
    if (view == null) {
      return;
    }
    view.getLoadingHandler().showLoading(requestTag);
    request(api.getPersonalInfo(),
        new ResponseCallback<PersonalInfoBean>() {
          @Override
          public void onComplete(String errcode, String errmsg) {
            // The view is read again when the reply arrives, so each callback checks it before
            // touching the UI.
            if (view != null) {
              view.getLoadingHandler().hideLoading(requestTag);
            }
          }

          @Override
          public void onSuccess(String errcode, String errmsg, ApiReturn<PersonalInfoBean> value) {
            // A null reply object is ignored, but the data inside a non-null reply is passed on as
            // it is, even if it is null.
            if (view != null && value != null) {
              view.onDataLoaded(requestTag, value.getData());
            }
          }

          @Override
          public void onFailure(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().showError(requestTag, errcode, errmsg);
            }
          }
        }
    );
  }

  /**
   * fileType is sent alongside the "file" part. It is the value hasUploadedFile later matches,
   * ignoring case, such as "KTP_PHOTO" or "EMPLOYMENT_PHOTO".
   */
  public void uploadFile(final String requestTag, String filePath, String fileType) {
    if (view == null) {
      return;
    }
    view.getLoadingHandler().showLoading(requestTag);
    // The file is sent as a multipart part named "file", built from the local path.
    MultipartBody.Part body = MultipartUtil.createPart("file", FileBodyUtil.fromPath(filePath));
    request(api.uploadFile(body, fileType),
        new ResponseCallback<UploadedFileBean>() {
          @Override
          public void onComplete(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().hideLoading(requestTag);
            }
          }

          @Override
          public void onSuccess(String errcode, String errmsg, ApiReturn<UploadedFileBean> value) {
            if (view != null && value != null) {
              view.onDataLoaded(requestTag, value.getData());
            }
          }

          @Override
          public void onFailure(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().showError(requestTag, errcode, errmsg);
            }
          }
        }
    );
  }

  public void saveContacts(final String requestTag, final String parentName,
      final String parentNumber, final String friendName, final String friendNumber) {
    if (view == null) {
      return;
    }
    // The list always holds two entries in this order: the parent contact tagged PARENT, then the
    // friend tagged FRIEND. Names and numbers are passed through as given, with no check for null
    // or empty values.
    final ArrayList<RecordContactBean> emergencyContacts = new ArrayList<RecordContactBean>() {{
      RecordContactBean emergencyContactBean = new RecordContactBean();
      emergencyContactBean.setName(parentName);
      emergencyContactBean.setMobile(parentNumber);
      emergencyContactBean.setRelation("PARENT");
      this.add(emergencyContactBean);

      RecordContactBean e2 = new RecordContactBean();
      e2.setName(friendName);
      e2.setMobile(friendNumber);
      e2.setRelation("FRIEND");
      this.add(e2);
    }};
    view.getLoadingHandler().showLoading(requestTag);
    // The reply is a PersonalInfoContactBean, the same type loadContacts delivers, so both reach
    // onDataLoaded in one shape.
    request(api.saveContacts(emergencyContacts),
        new ResponseCallback<PersonalInfoContactBean>() {
          @Override
          public void onComplete(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().hideLoading(requestTag);
            }
          }

          @Override
          public void onSuccess(String errcode, String errmsg, ApiReturn<PersonalInfoContactBean> value) {
            if (view != null && value != null) {
              view.onDataLoaded(requestTag, value.getData());
            }
          }

          @Override
          public void onFailure(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().showError(requestTag, errcode, errmsg);
            }
          }
        }
    );
  }

  public void savePersonalInfo(final String requestTag, HashMap<String, Object> body) {
    if (view == null) {
      return;
    }
    view.getLoadingHandler().showLoading(requestTag);
    // The body map goes to the api as given, and its keys are not checked here.
    request(api.savePersonalInfo(body),
        new ResponseCallback<PersonalInfoBean>() {
          @Override
          public void onComplete(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().hideLoading(requestTag);
            }
          }

          @Override
          public void onSuccess(String errcode, String errmsg, ApiReturn<PersonalInfoBean> value) {
            if (view != null && value != null) {
              view.onDataLoaded(requestTag, value.getData());
            }
          }

          @Override
          public void onFailure(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().showError(requestTag, errcode, errmsg);
            }
          }
        }
    );
  }

  public void loadUploadedFiles(final String requestTag) {
    if (view == null) {
      return;
    }
    view.getLoadingHandler().showLoading(requestTag);
    // Delivers the same uploaded-file array that hasUploadedFile scans when the summary is built.
    request(api.getUploadedFiles(),
        new ResponseCallback<UploadedFileBean[]>() {
          @Override
          public void onComplete(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().hideLoading(requestTag);
            }
          }

          @Override
          public void onSuccess(String errcode, String errmsg, ApiReturn<UploadedFileBean[]> value) {
            if (view != null && value != null) {
              view.onDataLoaded(requestTag, value.getData());
            }
          }

          @Override
          public void onFailure(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().showError(requestTag, errcode, errmsg);
            }
          }
        }
    );
  }

  public void saveEmploymentInfo(final String requestTag, HashMap<String, Object> body) {
    if (view == null) {
      return;
    }
    view.getLoadingHandler().showLoading(requestTag);
    // The employment bean in the reply, not the submitted map, is what reaches onDataLoaded under
    // requestTag.
    request(api.saveEmploymentInfo(body),
        new ResponseCallback<PersonalInfoEmploymentBean>() {
          @Override
          public void onComplete(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().hideLoading(requestTag);
            }
          }

          @Override
          public void onSuccess(String errcode, String errmsg,
              ApiReturn<PersonalInfoEmploymentBean> value) {
            if (view != null && value != null) {
              view.onDataLoaded(requestTag, value.getData());
            }
          }

          @Override
          public void onFailure(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().showError(requestTag, errcode, errmsg);
            }
          }
        }
    );
  }

  public void loadContacts(final String requestTag) {
    if (view == null) {
      return;
    }
    view.getLoadingHandler().showLoading(requestTag);
    // Fetches the same contact data that loadSummary requests as its third part.
    request(api.getContactInfo(),
        new ResponseCallback<PersonalInfoContactBean>() {
          @Override
          public void onComplete(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().hideLoading(requestTag);
            }
          }

          @Override
          public void onSuccess(String errcode, String errmsg, ApiReturn<PersonalInfoContactBean> value) {
            if (view != null && value != null) {
              view.onDataLoaded(requestTag, value.getData());
            }
          }

          @Override
          public void onFailure(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().showError(requestTag, errcode, errmsg);
            }
          }
        }
    );
  }

  public void loadEmployment(final String requestTag) {
    if (view == null) {
      return;
    }
    view.getLoadingHandler().showLoading(requestTag);
    // Fetches the same employment data that loadSummary requests as its fourth part.
    request(api.getEmploymentInfo(),
        new ResponseCallback<PersonalInfoEmploymentBean>() {
          @Override
          public void onComplete(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().hideLoading(requestTag);
            }
          }

          @Override
          public void onSuccess(String errcode, String errmsg, ApiReturn<PersonalInfoEmploymentBean> value) {
            if (view != null && value != null) {
              view.onDataLoaded(requestTag, value.getData());
            }
          }

          @Override
          public void onFailure(String errcode, String errmsg) {
            if (view != null) {
              view.getLoadingHandler().showError(requestTag, errcode, errmsg);
            }
          }
        }
    );
  }

  public void loadSummary(final String requestTag) {
    if (view == null) {
      return;
    }
    // One loading indicator covers all six requests, and the single listener's onComplete hides
    // it.
    view.getLoadingHandler().showLoading(requestTag);
    // The listener is raw-typed because the zipped source yields the raw ApiReturn built by
    // buildSummary, whose data is the PersonalInfoSummaryBean.
    ResponseCallback listener = new ResponseCallback<PersonalInfoSummaryBean>() {
      @Override
      public void onComplete(String errcode, String errmsg) {
        if (view != null) {
          view.getLoadingHandler().hideLoading(requestTag);
        }
      }

      @Override
      public void onSuccess(String errcode, String errmsg, ApiReturn<PersonalInfoSummaryBean> value) {
        if (view != null && value != null) {
          view.onDataLoaded(requestTag, value.getData());
        }
      }

      @Override
      public void onFailure(String errcode, String errmsg) {
        if (view != null) {
          view.getLoadingHandler().showError(requestTag, errcode, errmsg);
        }
      }
    };
    // zip takes the first item from each of the six sources and calls buildSummary once all of
    // them have emitted. This argument order must stay in step with the parameters pis, pi, ci,
    // ei, f, r, since each one is cast to a fixed bean type. If any source emits an error, zip
    // emits that error instead and buildSummary is not called.
    request(Observable.zip(
        api.getPersonalInfoScore(),
        api.getPersonalInfo(),
        api.getContactInfo(),
        api.getEmploymentInfo(),
        api.getUploadedFiles(),
        api.getRequiredCatalog(),
        PersonalInfoPresenter::buildSummary
    ), listener);
  }

  /**
   * Loads the catalog on its own. loadSummary fetches the same endpoint as its sixth part.
   */
  public void loadRequiredCatalog(final String requestTag) {
    if (view == null) {
      return;
    }
    view.getLoadingHandler().showLoading(requestTag);
    ResponseCallback listener = new ResponseCallback<RequiredCatalogBean>() {
      @Override
      public void onComplete(String errcode, String errmsg) {
        if (view != null) {
          view.getLoadingHandler().hideLoading(requestTag);
        }
      }

      @Override
      public void onSuccess(String errcode, String errmsg, ApiReturn<RequiredCatalogBean> value) {
        if (view != null && value != null) {
          view.onDataLoaded(requestTag, value.getData());
        }
      }

      @Override
      public void onFailure(String errcode, String errmsg) {
        if (view != null) {
          view.getLoadingHandler().showError(requestTag, errcode, errmsg);
        }
      }
    };
    request(api.getRequiredCatalog(), listener);
  }

  /** The regions of a level (province, city, district, area) under parentId, as RegionBean[]. */
  public void loadRegions(String requestTag, String level, String parentId) {
    // Unlike the other loaders, this passes the request to the inherited load helper with no
    // callbacks of its own, so loading and error display are whatever that helper does.
    load(requestTag, api.getRegions(level, parentId));
  }
}
