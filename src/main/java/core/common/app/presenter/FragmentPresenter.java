/*
 * Starts the loan product requests for a view: the product list, one product's detail, a rate
 * quote, a loan application and a face check upload. Each method builds one ApiService call and
 * passes it to the inherited load under the caller's tag. The view therefore sees loading start,
 * then either onDataLoaded or showError, then loading end, all under that same tag.
 */
package core.common.app.presenter;

import com.app.dictionary.ProductOverviewBean;

import core.framework.common.ui.ActivityCallback;
import framework.common.base.util.FileBodyUtil;
import framework.common.base.util.MultipartUtil;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Presenter of the loan product screens.
 */
public class FragmentPresenter extends BasePresenter<ActivityCallback> {

    public FragmentPresenter(ActivityCallback view) {
        super(view);
    }

    /** The product list. */
    public void request(String tag) {
        // Takes only a String, so it is a separate overload from BasePresenter's
        // request(Observable, ResponseCallback), not an override of it.
        load(tag, api.getProducts());
    }

    public void loadProductDetail(String tag, String productId) {
        load(tag, api.getProductDetail(productId));
    }

    public void calculateRates(String tag, String productId, BigDecimal amount, int day) {
        load(tag, api.calculateRates(productId, amount, day));
    }

    /** extra: more body fields, or null. */
    public void submitLoanApp(String tag, ProductOverviewBean overview, String bankCardId,
            HashMap<String, Object> extra) {
        // When extra is given, the fixed fields below are written into the caller's own map, and
        // any key in extra with the same name is overwritten.
        HashMap<String, Object> body = extra != null ? extra : new HashMap<>();
        body.put("productId", overview.getProductId());
        body.put("amount", overview.getAmount());
        // Period and unit both come from overview.getPeriod(), so a null overview or period throws
        // NullPointerException before any request starts.
        body.put("period", overview.getPeriod().getPeriod());
        body.put("unit", overview.getPeriod().getUnit());
        body.put("bankCardId", bankCardId);
        load(tag, api.submitLoanApp(body));
    }

    /** Uploads the face capture (a PNG file) as the part "image". */
    public void checkFace(String tag, String imagePath) {
        // The file at imagePath becomes a part named "image", with its content type guessed from
        // the path's name.
        load(tag, api.checkFace(MultipartUtil.createPart("image", FileBodyUtil.fromPath(imagePath))));
    }
}
