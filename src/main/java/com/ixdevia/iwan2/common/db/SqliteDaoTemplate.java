/*
 * Runs one unit of database work against the helper from DatabaseHelper.getDataBaseHelper2. A
 * subclass supplies run, and callers use execute for a plain call or executeInTransaction to wrap
 * run in an ORMLite transaction. Both entry points catch any exception, pass it to
 * onCatchException and return null. Both also release the OpenHelperManager helper and clear
 * context in finally, so each instance serves a single call.
 */
package com.ixdevia.iwan2.common.db;

import android.content.Context;
import android.support.annotation.NonNull;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.misc.TransactionManager;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.concurrent.Callable;

public abstract class SqliteDaoTemplate<Params,Result> {
	Context context;
	public SqliteDaoTemplate(@NonNull  Context context){
		this.context=context;
	}
	/**
	 * Runs run on the calling thread; the caller gets null both when run fails and when run itself
	 * returns null.
	 */
	public Result execute(Params...params){
		try {
			DatabaseHelper dataBaseHelper=DatabaseHelper.getDataBaseHelper2(context);
			return run(context,dataBaseHelper,params);
		}catch (Exception e){
			e.printStackTrace();
			onCatchException(context,e,params);
		}finally {
			OpenHelperManager.releaseHelper();
			context=null;
		}
		return null;


	}

	public Result executeInTransaction(final Params...params){
		try {
			final DatabaseHelper dataBaseHelper=DatabaseHelper.getDataBaseHelper2(context);
			// The callable reads the context field only when the transaction invokes it, which is
			// still before finally clears it; an exception from run ends the transaction and
			// reaches the catch below.
			return (Result) TransactionManager.callInTransaction(dataBaseHelper.getConnectionSource(),new Callable<Object>(){
				@Override
				public Object call() throws IOException, SQLException, ParseException {
					return run(context,dataBaseHelper,params);
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			onCatchException(context,e,params);
		}finally {
			OpenHelperManager.releaseHelper();
			context=null;
		}
		return null;
	}

	protected abstract  Result run(Context context, DatabaseHelper helper, Params... params) throws IOException,SQLException,ParseException;

	protected void onCatchException(Context context, Exception e,Params...params){

	}

}
