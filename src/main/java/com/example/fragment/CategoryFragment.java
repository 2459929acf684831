/*
 * Shows the categories as a three-column grid: onCreateView inflates the layout, and init wires up
 * the RecyclerView, its spacing decoration and a CategoryGridAdapter built from two string-array
 * resources. onResume then asks that adapter to redraw each time the fragment returns to view.
 */
package com.example.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.example.adapter.CategoryGridAdapter;
import com.example.utils.DividerItemDecoration;
import com.prisanex.Rose001.R;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryFragment extends Fragment{

	View view;
	RecyclerView wallpapergrid;
	GridLayoutManager mLayoutManager;
	ProgressBar pb;
	CategoryGridAdapter categoryGridAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_category, container, false);
		init();
		return view;
	}
	public void init(){
		pb= (ProgressBar) view.findViewById(R.id.pb);
		wallpapergrid=(RecyclerView)view.findViewById(R.id.wallpapergrid);
		// Three columns per row, and each category cell takes one span.
		mLayoutManager = new GridLayoutManager(getActivity(), 3);  
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
		wallpapergrid.addItemDecoration(new DividerItemDecoration(spacingInPixels));
		wallpapergrid.setLayoutManager(mLayoutManager);  
		// Names and ids are read as two separate lists and passed together to the adapter, so the
		// two resource arrays are expected to line up by position.
		ArrayList<String> category=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.category)));
		ArrayList<String> id=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.id)));
		 categoryGridAdapter=new CategoryGridAdapter(getActivity(), category, wallpapergrid,id);
		wallpapergrid.setAdapter(categoryGridAdapter);

	}
	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after onCreateView has run init, hence the null check.
		if(categoryGridAdapter!=null){
			categoryGridAdapter.notifyDataSetChanged();
		}
	}
	
	
}
