/*
 * Supplies list rows in which each ItensListView item becomes an inflated row showing its text in
 * white and its image resource. Row views are recycled through convertView, and each item id is
 * simply its position.
 */
package br.com.welvinia.radios.cultura.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.welvinia.radios.cultura.R;

import java.util.List;

public class DrawerLayoutListViewAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * The list passed to the constructor is stored as is, so getCount and getView reflect later
	 * changes to it.
	 */
	private List<ItensListView> frags;
	
	public DrawerLayoutListViewAdapter(Context context, List<ItensListView> frags) {
		this.context = context;
		this.frags = frags;
	}

	@Override
	public int getCount() {
		return frags.size();
	}

	@Override
	public Object getItem(int position) {
		return frags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItensListView item = frags.get(position);
		View layout = convertView;



		// A new row is inflated only when none is recycled; either way the text, colour and image
		// are set below on every call, which keeps reused rows from showing stale content.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the root layout parameters from the row XML are
			// not applied.
			layout = inflater.inflate(R.layout.layout_drawerlayout, null);
		}
		
		TextView textView = (TextView) layout.findViewById(R.id.text_view);
		textView.setTextColor(Color.WHITE);
		textView.setText(item.getTexto());
		
		ImageView imageView = (ImageView) layout.findViewById(R.id.image_view);
		imageView.setImageResource(item.getIdImage());
		

		
		return layout;
	}
	
}
