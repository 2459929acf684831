/*
 * Hosts four tabbed pages in a ViewPager. init attaches MyPagerAdapter, links the TabLayout to the
 * pager and replaces each tab's view with a custom title-and-icon view. MyPagerAdapter creates the
 * fragment for each position and supplies the titles and tab views. mTabsIcons, mTabsTitle and
 * getItem's switch are all indexed by the same position, so their orders must match.
 */
package com.example.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanex.Rose001.R;

public class MainAppFragment extends Fragment{
	View view;
	private int[] mTabsIcons = {
			R.drawable.new_selector,
			R.drawable.category_selector,
			R.drawable.hot_selector,
			R.drawable.ourapp_selector	
	};
	private TabLayout mTabLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mainapp, container, false);
		init();
		return view;
	}
	public void init(){
		ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		// A limit of 4 keeps every other page alive, so swiping away does not destroy their views
		// and rerun their init.
		viewPager.setOffscreenPageLimit(4);
		MyPagerAdapter adapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
		if (viewPager != null) {
			viewPager.setAdapter(adapter);
		}
		mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
		if (mTabLayout != null) {
			// setupWithViewPager rebuilds the tabs from getPageTitle, so the custom views must be
			// set after this call.
			mTabLayout.setupWithViewPager(viewPager);
			for (int i = 0; i < mTabLayout.getTabCount(); i++) {
				TabLayout.Tab tab = mTabLayout.getTabAt(i);
				if(tab != null) {
					tab.setCustomView(adapter.getTabView(i));
				}
			}
			// Marks the first tab's custom view as selected, so its selector drawables show the
			// selected state from the start.
			mTabLayout.getTabAt(0).getCustomView().setSelected(true);
		}
		
	}
	private class MyPagerAdapter extends FragmentPagerAdapter {
		public final int PAGE_COUNT = 4;
		private final String[] mTabsTitle = {"New", "Category", "Hot", "Our Apps"};
		public View getTabView(int position) {
			// Inflated with a null parent because TabLayout attaches the view itself through
			// setCustomView.
			View tab = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
			TextView tv = (TextView) tab.findViewById(R.id.title);
			tv.setText(mTabsTitle[position]);
			ImageView img = (ImageView) tab.findViewById(R.id.icon);
			img.setImageResource(mTabsIcons[position]);
			return tab;
		}

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// Positions outside 0 to 3 return null; getCount keeps the pager within that range.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new NewWallPaperFragment();
				break;
			case 1:
				fragment = new CategoryFragment();
				break;
			case 2:
				fragment = new HotFragment();
				break;
			case 3:
				fragment = new OurAppsFragment();
				break;
			default:
				break;
			}
			return fragment;
		}
		@Override
		public int getCount() {
			return PAGE_COUNT;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return mTabsTitle[position];
		}
	}
}
