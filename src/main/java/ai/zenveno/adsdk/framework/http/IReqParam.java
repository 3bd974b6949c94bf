package ai.zenveno.adsdk.framework.http;

import java.util.Map;

/**
 * The key/value parameters of one request.
 */
public interface IReqParam {
    Map getParams();
}
