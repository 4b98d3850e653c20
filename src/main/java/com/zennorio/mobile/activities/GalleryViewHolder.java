/*
 * Holds one gallery item's image, background and name views, kept as the item view's tag.
 */
package com.zennorio.mobile.activities;

import android.widget.ImageView;
import android.widget.TextView;

class GalleryViewHolder {
		final GalleryAdapter adapter;
		ImageView image;
		ImageView background;
		TextView name;

		GalleryViewHolder(GalleryAdapter adapter) {
			this.adapter = adapter;
		}
	}
