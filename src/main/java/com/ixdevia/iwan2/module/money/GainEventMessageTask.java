/*
 * Turns a gain's event code into display text. The code is split into a lookup key and an optional
 * argument, the matching GainEvent row supplies a Chinese or English message, and the argument
 * replaces "S%" in that message. GainListAdapter runs this task once per row and reads the String
 * that execute returns.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.GainEvent;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

class GainEventMessageTask extends SqliteDaoTemplate {

	final GainListAdapter adapter;

	GainEventMessageTask(GainListAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] os) throws SQLException {
		return queryEventMessage(context, helper, (String[]) os);
	}

	protected String queryEventMessage(Context context, DatabaseHelper helper,
			String... events) throws SQLException {
		 
		// "K:A" gives key K and argument A. With more colons only the first one splits, so "K:A:B"
		// becomes key K and argument "A:B".
		String[] codes = events[0].split(":");
		if(codes.length>2){
			codes=events[0].replaceFirst(":", ";").split(";");
		}
		 
		List<GainEvent> results = helper.getGainEventDao().queryForEq("code", codes[0]);
		// A key with no matching row yields an empty message.
		String message = "";
		if (results != null && results.size() >0 ) {
			GainEvent event=results.get(0);
			
			Locale locale=context.getResources().getConfiguration().locale;
			// Only an exact match with one of these four locales selects the Chinese text; any
			// other locale, such as zh_HK, gets the English text.
			if(Locale.CHINA.equals(locale)||Locale.CHINESE.equals(locale)||Locale.SIMPLIFIED_CHINESE.equals(locale)||Locale.TRADITIONAL_CHINESE.equals(locale)){
			
				message = event.getCnMsg();
			}else{
			message = event.getEnMsg();	
			}
			if(codes.length!=1){
			message =message.replace("S%", codes[1]);
			}
		}

		return message;
	}
}
