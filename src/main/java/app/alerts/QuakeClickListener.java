/*
 * Click listener with two actions chosen by kind. Kind 0 takes a QuakeEntry and builds a detail
 * dialog in code: a header tinted by the severity color, holding the magnitude and the upper-cased
 * title, then a body of date, time, distance, depth and coordinate lines. When both latitude and
 * longitude are present, it also lists the two first ReferenceData places after sorting, each with
 * distance and compass direction. Any other kind passes the payload, cast to
 * MaterialAutoCompleteTextView, to the activity's focusDropdown.
 */
package app.alerts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import rs.solbera.lite.MainActivity;
import rs.solbera.lite.R;

public final class QuakeClickListener implements View.OnClickListener {
   /**
    * 0 selects the quake dialog; every other value selects the dropdown focus path.
    */
   public final int kind;
   public final MainActivity activity;
   public final Object payload;

   public QuakeClickListener(MainActivity activity, Object payload, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.payload = payload;
   }

   @Override
   public final void onClick(View view) {
      Object payload = this.payload;
      switch(this.kind) {
      case 0: {
         MainActivity activity = this.activity;
         QuakeEntry quake = (QuakeEntry)payload;
         // This one color fills the header and, at 30% of its alpha, tints the body's border.
         int color = MainActivity.severityColor(quake.magnitudeValue);
         String label = quake.label;
         // When StringsKt.isBlank(label) holds, the fixed title "Potres" is used in place of the label.
         String title = StringsKt.isBlank(label) ? "Potres" : label;

         LinearLayout root = new LinearLayout(activity);
         root.setOrientation(LinearLayout.VERTICAL);

         Context context = root.getContext();
         LinearLayout header = new LinearLayout(context);
         header.setOrientation(LinearLayout.VERTICAL);
         GradientDrawable headerBackground = new GradientDrawable();
         headerBackground.setShape(GradientDrawable.RECTANGLE);
         // Radii come as four x/y pairs in the order top-left, top-right, bottom-right,
         // bottom-left. Only the top corners are rounded here (18dp), and the body below rounds
         // only its bottom corners, so the two panels read as one card.
         headerBackground.setCornerRadii(new float[]{activity.dpToPx(18.0F), activity.dpToPx(18.0F), activity.dpToPx(18.0F), activity.dpToPx(18.0F), 0.0F, 0.0F, 0.0F, 0.0F});
         headerBackground.setColor(color);
         header.setBackground(headerBackground);
         header.setPadding((int)activity.dpToPx(18.0F), (int)activity.dpToPx(16.0F), (int)activity.dpToPx(18.0F), (int)activity.dpToPx(16.0F));

         TextView magnitudeView = new TextView(header.getContext());
         magnitudeView.setText(quake.magnitude);
         magnitudeView.setTextSize(30.0F);
         // Style 1 is Typeface.BOLD, and color -1 is 0xFFFFFFFF, opaque white.
         magnitudeView.setTypeface(magnitudeView.getTypeface(), 1);
         magnitudeView.setTextColor(-1);
         header.addView(magnitudeView);

         TextView titleView = new TextView(header.getContext());
         Locale locale = Locale.getDefault();
         // Upper-cased with the device's default locale.
         String upperTitle = title.toUpperCase(locale);
         titleView.setText(upperTitle);
         titleView.setTextSize(16.0F);
         titleView.setTypeface(titleView.getTypeface(), 1);
         titleView.setTextColor(-1);
         titleView.setPadding(0, (int)activity.dpToPx(4.0F), 0, 0);
         header.addView(titleView);
         root.addView(header);

         LinearLayout body = new LinearLayout(root.getContext());
         body.setOrientation(LinearLayout.VERTICAL);
         GradientDrawable bodyBackground = new GradientDrawable();
         bodyBackground.setShape(GradientDrawable.RECTANGLE);
         bodyBackground.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, activity.dpToPx(18.0F), activity.dpToPx(18.0F), activity.dpToPx(18.0F), activity.dpToPx(18.0F)});
         bodyBackground.setColor(activity.getColor(R.color.card_surface_neutral));
         // The stroke keeps the severity color's RGB at 30% of its alpha. For an opaque color,
         // (int)(255 * 0.3f) gives 76.
         bodyBackground.setStroke((int)activity.dpToPx(1.0F), Color.argb((int)((float)Color.alpha(color) * 0.3F), Color.red(color), Color.green(color), Color.blue(color)));
         body.setBackground(bodyBackground);
         body.setPadding((int)activity.dpToPx(18.0F), (int)activity.dpToPx(16.0F), (int)activity.dpToPx(18.0F), (int)activity.dpToPx(18.0F));

         // The date line is always added. The lines below each appear only when their value is
         // non-blank or non-null.
         body.addView(MainActivity.makeTextView(activity, "Datum: ".concat(quake.date), 14.0F, true, 0.0F, 0, 0.0F, 0, 120));

         String utcTime = quake.utcTime;
         if(!StringsKt.isBlank(utcTime)) {
            body.addView(MainActivity.makeTextView(activity, "UTC: ".concat(utcTime), 13.0F, false, 6.0F, 0, 0.0F, 0, 116));
         }

         String localTime = quake.localTime;
         if(!StringsKt.isBlank(localTime)) {
            body.addView(MainActivity.makeTextView(activity, "Lokalno: ".concat(localTime), 13.0F, false, 4.0F, 0, 0.0F, 0, 116));
         }

         Number distanceKm = quake.distanceKm;
         if(distanceKm != null) {
            // intValue truncates, so a distance of 12.9 shows as "12 km".
            body.addView(MainActivity.makeTextView(activity, "Udaljenost od Beograda: " + distanceKm.intValue() + " km", 13.0F, false, 8.0F, 0, 0.0F, 0, 116));
         }

         Number depthKm = quake.depthKm;
         if(depthKm != null) {
            body.addView(MainActivity.makeTextView(activity, "Dubina: " + depthKm.intValue() + " km", 13.0F, false, 4.0F, 0, 0.0F, 0, 116));
         }

         String coordinates = quake.coordinates;
         if(!StringsKt.isBlank(coordinates)) {
            body.addView(MainActivity.makeTextView(activity, "Koordinate: ".concat(coordinates), 13.0F, false, 4.0F, 0, 0.0F, 0, 116));
         }

         Double latitude = quake.latitude;
         Double longitude;
         // Longitude is read only after latitude proves non-null. Without both values, the
         // nearest-places section is skipped entirely.
         if(latitude != null && (longitude = quake.longitude) != null) {
            double quakeLat = latitude;
            double quakeLon = longitude;
            Iterable places = ReferenceData.places;
            // Capacity is the size of places when it is a Collection, and 10 otherwise.
            ArrayList<ReferenceHit> hits = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));

            for(ReferencePlace place : (Iterable<ReferencePlace>)places) {
               double placeLat = place.latitude;
               double placeLon = place.longitude;

               // Great-circle distance in km (haversine formula)
               double dLat = Math.toRadians(placeLat - quakeLat);
               double dLon = Math.toRadians(placeLon - quakeLon);
               double quakeLatRad = Math.toRadians(quakeLat);
               double placeLatRad = Math.toRadians(placeLat);
               double halfDLat = dLat / 2;
               double halfDLon = dLon / 2;
               double haversine = Math.sin(halfDLat) * Math.sin(halfDLat) + Math.cos(quakeLatRad) * Math.cos(placeLatRad) * Math.sin(halfDLon) * Math.sin(halfDLon);
               // 2 * atan2(sqrt(a), sqrt(1 - a)) is the central angle in radians, and multiplying
               // by the Earth radius of 6371 km gives the distance, rounded to the nearest int.
               // Example: two points one degree of latitude apart on a meridian give 0.01745 *
               // 6371 ≈ 111 km.
               int distance = MathKt.roundToInt(Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)) * 2 * 6371.0);

               // Initial bearing from the place towards the quake, in degrees [0, 360)
               double lonDelta = quakeLon - placeLon;
               // Forward-azimuth formula. atan2 returns degrees in [-180, 180], and adding 360
               // then taking % 360 maps that into [0, 360), so -90 becomes 270.
               double y = Math.cos(Math.toRadians(quakeLat)) * Math.sin(Math.toRadians(lonDelta));
               double x = Math.sin(Math.toRadians(quakeLat)) * Math.cos(Math.toRadians(placeLat)) - Math.cos(Math.toRadians(lonDelta)) * Math.cos(Math.toRadians(quakeLat)) * Math.sin(Math.toRadians(placeLat));
               double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;

               String direction;
               // Sixteen sectors of 22.5 degrees, each centred on a compass point with bounds at
               // ±11.25. N takes the leftover: below 11.25 and from 348.75 up. Example: a bearing
               // of 200 lies in [191.25, 213.75) and gives SSW.
               if(bearing >= 11.25D && bearing < 33.75D) {
                  direction = "NNE";
               } else if(bearing >= 33.75D && bearing < 56.25D) {
                  direction = "NE";
               } else if(bearing >= 56.25D && bearing < 78.75D) {
                  direction = "ENE";
               } else if(bearing >= 78.75D && bearing < 101.25D) {
                  direction = "E";
               } else if(bearing >= 101.25D && bearing < 123.75D) {
                  direction = "ESE";
               } else if(bearing >= 123.75D && bearing < 146.25D) {
                  direction = "SE";
               } else if(bearing >= 146.25D && bearing < 168.75D) {
                  direction = "SSE";
               } else if(bearing >= 168.75D && bearing < 191.25D) {
                  direction = "S";
               } else if(bearing >= 191.25D && bearing < 213.75D) {
                  direction = "SSW";
               } else if(bearing >= 213.75D && bearing < 236.25D) {
                  direction = "SW";
               } else if(bearing >= 236.25D && bearing < 258.75D) {
                  direction = "WSW";
               } else if(bearing >= 258.75D && bearing < 281.25D) {
                  direction = "W";
               } else if(bearing >= 281.25D && bearing < 303.75D) {
                  direction = "WNW";
               } else if(bearing >= 303.75D && bearing < 326.25D) {
                  direction = "NW";
               } else if(bearing >= 326.25D && bearing < 348.75D) {
                  direction = "NNW";
               } else {
                  direction = "N";
               }

               // One hit per reference place, so hits has the same size as ReferenceData.places.
               hits.add(new ReferenceHit(distance, place.city, place.country, direction));
            }

            // Sorted with SortComparator(3), then at most the first 2 are kept. With fewer places,
            // fewer lines appear.
            Iterable nearest = CollectionsKt.take(CollectionsKt.sortedWith(hits, new SortComparator(3)), 2);
            ArrayList<String> lines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nearest, 10));
            for(ReferenceHit hit : (Iterable<ReferenceHit>)nearest) {
               // Example: distance 42 with direction NE gives "42 km NE | city, country".
               lines.add(hit.distanceKm + " km " + hit.direction + " | " + hit.city + ", " + hit.country);
            }

            // With no lines (for example, when ReferenceData.places is empty), neither the heading
            // nor any entries are added.
            if(!lines.isEmpty()) {
               body.addView(MainActivity.makeTextView(activity, "Najblize tacke", 13.0F, true, 10.0F, 0, 0.0F, R.color.quake_nearest_places_heading, 48));
               for(String line : lines) {
                  body.addView(MainActivity.makeTextView(activity, line, 12.5F, false, 4.0F, 0, 0.0F, 0, 116));
               }
            }
         }

         root.addView(body);
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
         builder.setView(root);
         // A null listener means the OK button only dismisses the dialog.
         builder.setPositiveButton(android.R.string.ok, null);
         builder.create().show();
         return;
      }
      default: {
         // Every kind other than 0 lands here.
         this.activity.focusDropdown((MaterialAutoCompleteTextView)payload);
         return;
      }
      }
   }
}
