/*
 * Binder that returns the MyService given at construction, so a bound client can call that service
 * directly.
 */
package com.ixdevia.iwan2.common.app.service;

import android.os.Binder;

/**
 * 返回 MyService 实例的 Binder
 *
 */
public class LocalBinder extends Binder {
	
	public LocalBinder(MyService myservice)
    {
        service = myservice;
    }

    public MyService getService()
    {
        return service;
    }

    final MyService service;
}
