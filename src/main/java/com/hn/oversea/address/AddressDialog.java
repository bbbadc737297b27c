/*
 * Reads the region tree from a text asset into Province, City and County objects, then shows it as
 * linked wheels in a dialog that spans the screen width at the bottom. execute must run before
 * showAddressDialog, because the wheels read mProvinces directly. Turning the province wheel
 * refills the city and county wheels, and turning the city wheel refills the county wheel.
 * Confirming stores the three picked objects for the getters, writes the joined names into the
 * TextView and posts one of two events.
 */
package com.hn.oversea.address;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.hn.oversea.R;
import com.hn.oversea.address.wheel.OnWheelChangedListener;
import com.hn.oversea.address.wheel.WheelAdapter;
import com.hn.oversea.address.wheel.WheelView;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.enentbus.HnSelectAddEvent;
import com.hn.oversea.enentbus.HnSelectSecrecyEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Home region picker: province, city and county wheels in a bottom dialog. The regions come from
 * assets/address.txt (a province per line; below it, indented, "City: County, County, ...").
 * A confirmed pick is written into the address TextView and posted on the EventBus.
 */
public class AddressDialog {

    private final Activity mActivity;
    private final TextView mAddressTv;
    /**
     * Filled by execute and read by the wheels; it is cleared at each load, so calling execute
     * again does not duplicate provinces.
     */
    private final List<Province> mProvinces = new ArrayList<>();
    /**
     * These three are set only on confirm and stay null until the user confirms once.
     */
    private Province mSelectProvince;
    private City mSelectCity;
    private County mSelectCounty;

    public AddressDialog(BaseFragmentActivity activity, TextView addressTv) {
        mActivity = activity;
        mAddressTv = addressTv;
    }

    /**
     * Loads the region list.
     */
    public void execute() {
        mProvinces.clear();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(mActivity.getAssets().open("address.txt"), "UTF-8"));
            Province province = null;
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, so they neither start a province nor reach the city
                // split.
                if (line.trim().isEmpty()) {
                    continue;
                }
                // A line whose first character is not whitespace starts a new province, and each
                // indented line after it becomes a city of that province. Indented lines before
                // the first province are dropped, since province is still null.
                if (!Character.isWhitespace(line.charAt(0))) {
                    province = new Province();
                    province.setRegion_name(line.trim());
                    mProvinces.add(province);
                } else if (province != null) {
                    // Splits at the first colon only, so later colons stay in the county part. For
                    // example, "  A: B, C" gives city A with counties B and C, all names trimmed.
                    String[] parts = line.split(":", 2);
                    City city = new City();
                    city.setRegion_name(parts[0].trim());
                    for (String name : parts[1].split(",")) {
                        County county = new County();
                        county.setRegion_name(name.trim());
                        city.getCounties().add(county);
                    }
                    province.getCities().add(city);
                }
            }
        } catch (IOException e) {
            // A read error keeps whatever was parsed before it in mProvinces.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream even after an error.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public Province getSelectProvince() {
        return mSelectProvince;
    }

    public City getSelectCity() {
        return mSelectCity;
    }

    public County getSelectCounty() {
        return mSelectCounty;
    }

    /**
     * Opens the wheels on the given region (matched by name; null or unknown names start at the
     * first entry). showCounty adds the county wheel. secrecy reports the pick the way the profile
     * takes it, as one "province-city-county" text in HnSelectSecrecyEvent; otherwise the parts go in
     * HnSelectAddEvent.
     */
    public void showAddressDialog(Province province, City city, County county, final boolean showCounty, final boolean secrecy) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_address_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final WheelView provinceWheel = (WheelView) dialog.findViewById(R.id.widget_address_province);
        final WheelView cityWheel = (WheelView) dialog.findViewById(R.id.widget_address_city);
        final WheelView countyWheel = (WheelView) dialog.findViewById(R.id.widget_address_county);
        // The county wheel is still filled when hidden, so confirm can always read a county index.
        countyWheel.setVisibility(showCounty ? View.VISIBLE : View.GONE);

        provinceWheel.setAdapter(new NameAdapter(mProvinces));
        // indexOf returns 0 for a null or unknown name, so the wheel then starts at the first
        // province.
        provinceWheel.setCurrentItem(indexOf(mProvinces, province == null ? null : province.getRegion_name()));
        // The city list follows the province the wheel settled on, not the argument, so the cities
        // always belong to the shown province.
        final List<City> cities = mProvinces.get(provinceWheel.getCurrentItem()).getCities();
        cityWheel.setAdapter(new NameAdapter(cities));
        cityWheel.setCurrentItem(indexOf(cities, city == null ? null : city.getRegion_name()));
        List<County> counties = cities.get(cityWheel.getCurrentItem()).getCounties();
        countyWheel.setAdapter(new NameAdapter(counties));
        countyWheel.setCurrentItem(indexOf(counties, county == null ? null : county.getRegion_name()));

        // setAdapter resets a wheel to item 0 without firing listeners, so the county wheel is
        // refilled here from the new province's first city.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                cityWheel.setAdapter(new NameAdapter(mProvinces.get(newValue).getCities()));
                countyWheel.setAdapter(new NameAdapter(mProvinces.get(newValue).getCities().get(0).getCounties()));
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the province wheel each time instead of using the captured cities list,
                // which is stale after a province change.
                List<City> current = mProvinces.get(provinceWheel.getCurrentItem()).getCities();
                countyWheel.setAdapter(new NameAdapter(current.get(newValue).getCounties()));
            }
        });

        dialog.findViewById(R.id.widget_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.widget_address_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picks come from the wheels' current indexes at the moment of confirming.
                mSelectProvince = mProvinces.get(provinceWheel.getCurrentItem());
                mSelectCity = mSelectProvince.getCities().get(cityWheel.getCurrentItem());
                mSelectCounty = mSelectCity.getCounties().get(countyWheel.getCurrentItem());
                // Without showCounty, the county is still stored in mSelectCounty but left out of
                // the text and sent as an empty name. For example, P, C and D give "P-C-D" with
                // the county wheel and "P-C" without it.
                String countyName = showCounty ? mSelectCounty.getRegion_name() : "";
                String address = mSelectProvince.getRegion_name() + "-" + mSelectCity.getRegion_name()
                        + (showCounty ? "-" + countyName : "");
                mAddressTv.setText(address);
                if (secrecy) {
                    EventBus.getDefault().post(new HnSelectSecrecyEvent(address));
                } else {
                    EventBus.getDefault().post(new HnSelectAddEvent(mSelectProvince.getRegion_name(),
                            mSelectCity.getRegion_name(), countyName));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Linear search by name in which the first match wins. A null name or no match gives 0.
     */
    private static int indexOf(List<?> regions, String name) {
        for (int i = 0; i < regions.size(); i++) {
            if (nameOf(regions.get(i)).equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Wheels and indexOf take untyped lists, and any object that is not a Province or City is cast
     * to County.
     */
    private static String nameOf(Object region) {
        if (region instanceof Province) {
            return ((Province) region).getRegion_name();
        }
        if (region instanceof City) {
            return ((City) region).getRegion_name();
        }
        return ((County) region).getRegion_name();
    }

    private static class NameAdapter implements WheelAdapter {
        private final List<?> regions;

        NameAdapter(List<?> regions) {
            this.regions = regions;
        }

        @Override
        public int getItemsCount() {
            return regions.size();
        }

        @Override
        public String getItem(int index) {
            return nameOf(regions.get(index));
        }

        /**
         * The longest name in characters, which WheelView multiplies to size its width.
         */
        @Override
        public int getMaximumLength() {
            int max = 0;
            for (Object region : regions) {
                max = Math.max(max, nameOf(region).length());
            }
            return max;
        }
    }
}
