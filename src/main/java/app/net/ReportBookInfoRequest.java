package app.net;

import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import org.apache.http.message.BasicNameValuePair;

import java.util.List;

import app.common.AppUrls;
import app.config.JsonResult;

/**
 * Sends the user's books (their @Expose fields, as a JSON list) to the server.
 */
public class ReportBookInfoRequest extends CommonParamsRequest<JsonResult<Void>> {

    public ReportBookInfoRequest(String uid, List<BookInfoBean> books) {
        super(AppUrls.reportBookInfoPath, new TypeToken<JsonResult<Void>>() {
        }.getType());
        params.add(new BasicNameValuePair("u", uid));
        params.add(new BasicNameValuePair("books", gson.toJson(books)));
    }
}
