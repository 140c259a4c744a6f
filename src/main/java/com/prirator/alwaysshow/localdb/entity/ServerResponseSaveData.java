/*
 * Database model keeping a server reply's JSON text, keyed by the called url and its request
 * parameters.
 */
package com.prirator.alwaysshow.localdb.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/*
  用于保存服务器返回数据
  其中url字段是调用服务器接口的url，request字段用于记录请求的参数
 */
public class ServerResponseSaveData extends BaseModel {

    public String url;

    public String request;

    //保存服务器返回的json文本
    public String jsonText;

}
