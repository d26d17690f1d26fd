/*
 * Turns a response string into the callback's type argument with Gson, logging the raw text first.
 */
package com.lanlevio.platfrom.net.http.callback;

import com.google.gson.Gson;
import com.lanlevio.platfrom.log.YZXSDKLogger;

import java.lang.reflect.ParameterizedType;

public abstract class JosnCallback<T> extends AbstractCallback<T>{

    @Override
    protected T bindData(String data) {
        Gson gson=new Gson();
        YZXSDKLogger.d(data);
        System.out.println("RequestCallback:"+data);
        // T is read from the direct generic superclass, so only subclasses that name a concrete
        // type, such as new JosnCallback<AuModul>(){}, can resolve it.
        return gson.fromJson(data,((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
