/*
 * Builds the settings list: each row is a ListItem carrying an icon, a title and an
 * ItemClickListener that performs its action. MenuAdapter both renders the rows and handles their
 * clicks. The listeners get a reference to this fragment and use its activity to launch screens or
 * build the clear-cache dialog. The back button in the title bar leaves through the base
 * fragment's back method.
 */
package com.ixdevia.iwan2.module.setting;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.module.menu.adapter.MenuAdapter;
import com.ixdevia.iwan2.module.list.item.ListItem;
import com.ixdevia.iwan2.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SettingFragment extends BaseFragment implements View.OnClickListener {

	private TextView titleView;
	/**
	 * Set in onCreateView1, and used by the clear-cache listeners as the Context for the dialog
	 * and the temporary WebView.
	 */
	BaseMatteActivity activity;

	private MenuAdapter adapter;

	@Override
	public View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (BaseMatteActivity) getActivity();
		View view = inflater.inflate(R.layout.activity_menu, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		titleView = (TextView) view.findViewById(R.id.title_name_tv);
		titleView.setText(getString(R.string.setting_title_setting));
		view.findViewById(R.id.back_btn).setOnClickListener(this);
		// The adapter also serves as the item click listener, so tapping a row runs that row's own
		// listener.
		adapter = new MenuAdapter(getActivity());
		adapter.setItems(buildMenuItems());
		ListView lv = (ListView) view.findViewById(R.id.menu_lv);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(adapter);
	}

	/**
	 * Returns five rows, or six when the locale is Chinese, which inserts data management as the
	 * third row and shifts the rows after it.
	 */
	protected List<ListItem> buildMenuItems() {
		List<ListItem> menuItems = new ArrayList<ListItem>();
		ListItem item = new ListItem();
		// The index field holds the row's drawable resource id.
		item.setIndex(R.drawable.menu_mine);
		item.setTitle(getActivity().getString(R.string.setting_purpose));
		item.setListener(new OpenPurposeListener(this));
		menuItems.add(item);

		item = new ListItem();
		item.setIndex(R.drawable.menu_alarm_clock);
		item.setTitle(getActivity().getString(R.string.setting_alarm));
		item.setListener(new OpenAlertListener(this));
		menuItems.add(item);
		// Data management is offered only in a Chinese locale.
		if (LocaleUtils.isChineseLocale(getActivity())) {
			item = new ListItem();
			item.setIndex(R.drawable.menu_data);
			item.setTitle(getActivity().getString(R.string.data_manager));
			item.setListener(new OpenDataListener(this));
			menuItems.add(item);
		}
		item = new ListItem();
		item.setIndex(R.drawable.menu_clean_cache);
		item.setTitle(getActivity().getString(R.string.web_data_clear_tv));
		item.setListener(new ClearCacheDialogListener(this));
		menuItems.add(item);

		item = new ListItem();
		item.setIndex(R.drawable.menu_help);
		item.setTitle(getActivity().getString(R.string.setting_help));
		item.setListener(new OpenHelpListener(this));
		menuItems.add(item);

		item = new ListItem();
		item.setIndex(R.drawable.menu_about);
		item.setTitle(getActivity().getString(R.string.setting_about));
		item.setListener(new OpenAboutListener(this));
		menuItems.add(item);
		return menuItems;
	}

	@Override
	public void onClick(View v) {
		// Only the title-bar back button is registered with this listener.
		if (R.id.back_btn == v.getId()) {
			back();
		}
	}

}
