/*
 * Pairs a request URL with a response code, starting at "" and -1 until they are set.
 * GetRequestParameter packs both into an Object array with the code boxed as Integer, so callers
 * must cast index 0 and index 1.
 */
package com.ValviBex.Govinda.GetterSetter;

public class RequestParameter {

    String reqUrl="";
    int responseCode=-1;

    /**
     * Builds a new array on each call, so later setter calls do not change an array already
     * returned.
     */
    public Object[] GetRequestParameter(){
        return new Object[]{reqUrl,responseCode};
    }

    public void SetRequestParameter(String reqUrl,int responseCode){
        this.reqUrl=reqUrl;
        this.responseCode=responseCode;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
