/*
 * Runs a selection query passed in the intent and lists the names of the returned entries in a
 * window with no title bar. Tapping a row returns that entry's id and name as a two-string array
 * under the KEYSELECTION key with RESULT_OK, then closes the screen. MoreAdapter shows only the
 * names, and the click handler maps the row position back to arrFiledTypes for the id. The back
 * button is ignored, so a row tap is the normal way out.
 */
package com.renrinex.pmc.fo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.FieldTypes;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class List_Selection  extends BaseActivity{

    // Log tag
    private static final String TAG = "List_Selection";


    private TextView tvBack;
    private ListView lvcounties;
    private List<String> arrStrings;
    private List<FieldTypes> arrFiledTypes;
    private String strQuery;
    private Context context;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.countries);
        context = List_Selection.this;
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        init();
        setData();
        setListeners();
    }

    @Override
    protected void displayNotification(String errorMessage, String notificationType) {



            Crouton.showText(this,
                    notificationType+"\n"+errorMessage,Style.ALERT);


    }

    private void init() {

        lvcounties = (ListView) findViewById(R.id.lvcountries);
    }

    private void setData() {
        Intent intent = getIntent();
        strQuery = intent.getStringExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY());

        arrStrings = new ArrayList<String>();
        arrFiledTypes = new ArrayList<FieldTypes>();
        try {
            // A failing query is logged, and the empty list created above is kept, so the screen
            // shows no rows.
            arrFiledTypes = GetDataFromDB.getInstance().getFiledDetails(strQuery);
        } catch (Exception e) {

            PLog.e(TAG, e);

        }
        // A null result leaves arrStrings empty, so the adapter shows nothing and no row can be
        // tapped.
        if (arrFiledTypes != null) {

            for (int i = 0; i < arrFiledTypes.size(); i++) {

                arrStrings.add(arrFiledTypes.get(i).getName());
            }
        }
        MoreAdapter adapter = new MoreAdapter(this, arrStrings);
        lvcounties.setAdapter(adapter);
    }

    private void setListeners() {

        lvcounties.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position indexes arrFiledTypes directly, which holds because arrStrings was
                // built in the same order. For example, a row whose entry has id 7 returns {"7",
                // name}.
                intent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTION(), new String[]{Integer.toString(arrFiledTypes.get(position).getId()), arrFiledTypes.get(position).getName()});
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, the event is consumed only when isOutOfBounds reports true. This does
        // not close the screen.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (UtilDeclarations.isOutOfBounds(event,
                    this)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Minimal adapter over the list of names. Each row shows one string in the
     * inflate_moreselection layout.
     */
    class MoreAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> holder;

        public MoreAdapter(Context cntx, List<String> strarr) {

            this.holder = strarr;

            this.inflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return holder.size();
        }

        @Override
        public Object getItem(int position) {
            return holder.get(position).toString();
        }

        @Override
        public long getItemId(int position) {

            // Every row reports id 0. The click handler relies on position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // A recycled row view is reused and only its text is replaced.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.inflate_moreselection,
                        null);
            }

            // A new ViewHolder is built on every call and not stored as the view's tag, so the
            // findViewById lookup runs for each row.
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.items_more_selections);

            // this.holder is the adapter's name list, shadowed here by the local ViewHolder of the
            // same name.
            holder.name.setText(this.holder.get(position));

            return convertView;
        }

    }

    public class ViewHolder {

        TextView name;
    }

    /**
     * Empty, so back does nothing. Only a row tap ends the screen and returns a result.
     */
    @Override
    public void onBackPressed() {


    }
}
