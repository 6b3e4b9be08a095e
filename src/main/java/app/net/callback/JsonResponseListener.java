/*
 * Callback pair for a request: JSON success with its UpdateInfo, or error text.
 */
package app.net.callback;

import org.json.JSONObject;

public interface JsonResponseListener {
    //返回参数包括返回的数据和请求的对象
    void onResponse(UpdateInfo request, JSONObject response);

    void onError(String error);
}
