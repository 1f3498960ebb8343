/*
 * Builds a four-tab help screen. It inflates a root layout, fills four pages into a ViewPager
 * through ViewListPagerAdapter, and keeps the radio tabs and the pager in step in both directions.
 * Checking a tab moves the pager through onCheckedChanged, and swiping fires
 * GuidePageChangeListener, which checks the tab at the same index. The first page's text gets
 * coloured spans from "/#...#/" markers, and the third page's first '*' is drawn as a star image.
 * Tabs and pages are matched by array and list position, so their order must stay the same.
 */
package com.ixdevia.iwan2.module.help.guide;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.widget.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuidePage implements RadioGroup.OnCheckedChangeListener {

	public View root;
	public RadioButton[] tabs;
	public View closeButton;
	public ViewPager viewPager;
	
	public GuidePage(Context activity, LayoutInflater inflater){
		root = inflater.inflate(R.layout.view_help_tab, null);
		RadioGroup tabGroup = (RadioGroup) root.findViewById(R.id.tabs);
		tabGroup.setOnCheckedChangeListener(this);
		tabs = new RadioButton[]{
			(RadioButton)root.findViewById(R.id.tab_help1),
			(RadioButton)root.findViewById(R.id.tab_help2),
			(RadioButton)root.findViewById(R.id.tab_help3),
			(RadioButton)root.findViewById(R.id.tab_help4),
		};
		
		ArrayList<View> pages = new ArrayList<View>();
		View v = inflater.inflate(R.layout.view_help_page_banfa, null);
		TextView pageText = ((TextView)v.findViewById(R.id.page_text));
		String s =activity.getString(R.string.help_banfa_text);
		
		// Each marker pair is located in the raw string first; then all markers are stripped and
		// the spans are shifted back. For "ab/#cd#/ef/#gh#/" the pairs are {2,6} and {10,14}. The
		// text becomes "abcdefgh", and the spans come out as 2..4 ("cd") and 6..8 ("gh").
		Pattern p1 = Pattern.compile("/#");
		Matcher matcher = p1.matcher(s);
		List<int[]> indexs = new ArrayList<int[]>();
		int index = 0, index1 = 0;
		while(matcher.find()) {
			 index++;
			 index = s.indexOf("/#", index);
			 index1++;
			 index1 = s.indexOf("#/", index1);
			 indexs.add(new int[]{index, index1});
		}
		s = s.replaceAll("/#", "").replaceAll("#/", "");
		SpannableString spannableString = new SpannableString(s);
		
		for(int is=0;is<indexs.size();is++){
			
			int[] currIndex =indexs.get(is);
			// every earlier marked section removed four marker characters from the text
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(0xA2,   0x13, 0xD7)), 
					currIndex[0]-(is*4), currIndex[1]-2-(is*4), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); 
		}
		
		pageText.setText(spannableString);
		
		pages.add(v);
		pages.add(inflater.inflate(R.layout.view_help_page_guess, null));
		v = inflater.inflate(R.layout.view_help_page_tip, null);
		pageText = ((TextView)v.findViewById(R.id.page_text));
		s=activity.getString(R.string.help_tip_text);
		SpannableString sb = new SpannableString(s);  // s为需要显示的字符串   
		// The first '*' in the tip text is drawn on screen as the star drawable, while the
		// character itself stays in the string.
		sb.setSpan(new ImageSpan(activity, R.drawable.star),s.indexOf('*'), s.indexOf('*') + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		pageText.setText(sb);
		pages.add(v);
		pages.add(inflater.inflate(R.layout.view_help_page_zhishang, null));
		
		// closeButton is exposed for the caller to wire up; this class attaches no listener to it.
		closeButton = root.findViewById(R.id.back);
		
		viewPager = (ViewPager)root.findViewById(R.id.view_pager);
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(pages);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the tab whose id matches moves the pager, and it moves to that tab's index.
		for(int i = 0; i < tabs.length; i++){
			if(checkedId == tabs[i].getId()){
				viewPager.setCurrentItem(i);
			}
		}
	}
	
}
