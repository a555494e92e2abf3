/*
 * Backs a FragmentPagerAdapter with a list of pages kept in the order they were added, each
 * holding a fragment, a tag and a title. addFragment appends an entry and notifies the pager, and
 * the position-based getters all read from that same list.
 */
package it.android.demi.elettronica.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Locale;

public class TitledFragmentAdapter extends FragmentPagerAdapter {
	private final ArrayList<PageEntry> fragments = new ArrayList<>();

	public TitledFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// The title is upper-cased with the device's default locale each time it is requested, so
		// the stored title keeps its original case.
		return fragments.get(position).getTitle().toUpperCase(Locale.getDefault());
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position).getFragment();
	}

	public void addFragment(String tag, String title, Fragment fragment) {
		PageEntry pe = new PageEntry(tag, title, fragment);
		fragments.add(pe);
		// This notification lets the pager pick up a page that is added after the adapter is
		// already attached.
		notifyDataSetChanged();
	}
	
	/**
	 * Uses the same positions as getItem, so the tag matches the fragment at that index; an index
	 * outside 0..getCount()-1 throws from ArrayList.get.
	 */
	public CharSequence getFragmentTag(int position) {
		return fragments.get(position).getTag();
	}
	
	final static class PageEntry {
		private final String tag;
		private final String title;
		private final Fragment fragment;

		PageEntry(String tag, String title, Fragment fragment) {
			this.tag = tag;
			this.title = title;
			this.fragment = fragment;
		}
		
		Fragment getFragment() { return fragment; }
		String getTag() { return tag; }
		String getTitle() { return title; }
	}
}
