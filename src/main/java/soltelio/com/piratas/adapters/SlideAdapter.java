/*
 * Supplies the rows of a slide-out menu, one row per entry of the menuentries string array. Rows
 * fall into three view types by index: 0–4, 5–11, and 12 upward. Each type is inflated from its
 * own layout, and only the first two types get a text label. getView then picks the icon by index,
 * shows the separator only at positions 5 and 12 (the first row of types 1 and 2), and highlights
 * the row that matches selectedIndex. setSelectedIndex does not notify the list, so the caller
 * must trigger a redraw for the highlight to move.
 */
package soltelio.com.piratas.adapters;

import soltelio.com.piratas.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SlideAdapter extends BaseAdapter {
	private Context act;
	private String[] elements;
	/**
	 * Defaults to 0, so the first entry is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex;

	public SlideAdapter(Context act) {
		this.act = act;

		elements = act.getResources().getStringArray(R.array.menuentries);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	@Override
	public int getCount() {
		return elements.length;
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * These bounds must agree with the switch in getView: positions 5 and 12 are the first rows of
	 * types 1 and 2, and those are the rows where the separator appears.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position < 5)
			return 0;
		if (position < 12)
			return 1;
		else
			return 2;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// getViewTypeCount reports 3, so a recycled view always comes from the same type as this
		// position, and the layout chosen here fits it.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(act);
			if (getItemViewType(pos) == 0) {
				view = inflater.inflate(R.layout.slidemenu_listitem, parent,
						false);
			} else if (getItemViewType(pos) == 1) {
				view = inflater.inflate(R.layout.slidemenu_vinietaitem, parent,
						false);
			} else {
				view = inflater.inflate(R.layout.slidemenu_imageitem, parent,
						false);
			}
		}

		// Type 2 rows get no label text, so their layout is only expected to hold the separator
		// and the icon.
		if (getItemViewType(pos) == 0 || getItemViewType(pos) == 1) {
			TextView menuName = (TextView) view.findViewById(R.id.menu_label);
			menuName.setText(elements[pos]);
		}

		View separator = view.findViewById(R.id.separator);
		// The separator is hidden on every call and shown again only at positions 5 and 12, so a
		// recycled row never keeps one from its previous position.
		separator.setVisibility(View.GONE);
		ImageView image = (ImageView) view.findViewById(R.id.menu_icon);

		// Both branches set a colour, so a recycled row cannot keep the highlight of the row it
		// came from.
		if (selectedIndex == pos) {
			view.setBackgroundColor(act.getResources().getColor(
					R.color.selected_menu));
		} else {
			view.setBackgroundColor(act.getResources().getColor(
					R.color.slide_menu));
		}

		switch (pos) {
		case 0:
			image.setImageDrawable(act.getResources()
					.getDrawable(R.drawable.home));
			break;

		case 1:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.calendar));
			break;

		case 2:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.images));
			break;

		case 3:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.tvstream));
			break;

		case 4:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.audiostream));
			break;

		case 5:
			separator.setVisibility(View.VISIBLE);
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.vinieta));
			break;

		case 6:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.vinieta));
			break;

		case 7:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.vinieta));
			break;

		case 8:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.vinieta));
			break;

		case 9:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.vinieta));
			break;

		case 10:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.vinieta));
			break;

		case 11:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.vinieta));
			break;
		case 12:
			separator.setVisibility(View.VISIBLE);
			// TWITTER
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.twitter_menu));
			break;

		case 13:
			// FACEBOOK
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.facebook_menu));
			break;
		// Positions from 14 onward, if the array has that many entries, reuse the icon of
		// positions 6 to 11.
		default:
			image.setImageDrawable(act.getResources().getDrawable(
					R.drawable.vinieta));
			break;
		}

		return view;
	}
}
