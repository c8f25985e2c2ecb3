package com.torlavia.fileviewer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.utils.common.R;

import java.util.List;

/**
 * File viewer rows: the row layout holds the icon in rowicon and the text in rowtext.
 */
public class FileViewerListAdapter extends ArrayAdapter<FileViewerListAdapter.FileViewerListItem> {
	private int rowLayoutId;

	public FileViewerListAdapter(Context context, int rowLayoutId, List<FileViewerListItem> items) {
		super(context, rowLayoutId, items);
		this.rowLayoutId = rowLayoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// Recycled rows are reused, so only new rows are inflated.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(rowLayoutId, parent, false);
		}

		FileViewerListItem item = getItem(position);

		ImageView rowIcon = (ImageView) row.findViewById(R.id.rowicon);
		rowIcon.setImageDrawable(item.getIcon());

		TextView rowText = (TextView) row.findViewById(R.id.rowtext);
		rowText.setText(item.getText());

		return row;
	}

	/**
	 * One row: the name shown and its folder or file icon.
	 */
	public static class FileViewerListItem {
		private String text;
		private Drawable icon;

		public FileViewerListItem(String text, Drawable icon) {
			this.text = text;
			this.icon = icon;
		}

		public String getText() {
			return text;
		}

		public Drawable getIcon() {
			return icon;
		}
	}
}
