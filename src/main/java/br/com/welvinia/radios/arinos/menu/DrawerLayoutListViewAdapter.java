/*
 * Feeds a list view with rows built from a list of ItensListView entries, each showing the entry's
 * text in white next to its image resource. Each row's position doubles as its item id, and views
 * handed back for recycling are reused, not inflated again.
 */
package br.com.welvinia.radios.arinos.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.welvinia.radios.arinos.R;

import java.util.List;

public class DrawerLayoutListViewAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Kept by reference as given, so the adapter reflects later changes to this list once the view
	 * refreshes.
	 */
	private List<ItensListView> frags;
	
	//Construtor
	public DrawerLayoutListViewAdapter(Context context,List<ItensListView> frags){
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
		
		// The id is simply the index, e.g. the third row has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ItensListView item = frags.get(position);
		
		// Inflation happens only when no recycled view exists; text and image are set on every
		// call, so a reused row shows no stale content.
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_drawerlayout,null);
		}
		//Texto
				TextView textView = (TextView) convertView
						.findViewById(R.id.text_view);
				// Define a cor do texto
				textView.setTextColor(Color.WHITE);
				// Seta o texto
				textView.setText(item.getTexto());
		
		// Imagem
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.image_view);
		// Seta a imagem a ser exibida
		imageView.setImageResource(item.getIdImage());
		return convertView;
	}    	
		
}
