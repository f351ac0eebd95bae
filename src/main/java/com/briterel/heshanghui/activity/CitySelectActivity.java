/*
 * Walks the user through three lists: province, city and district. Each list is fetched from
 * CITYLIST, with the id of the item chosen one level up sent as ParentID, or "0" for provinces. A
 * tap on a province or city remembers it and loads the next level, and a tap on a district returns
 * all three models in a result intent and finishes. The level field and the title change only once
 * a fetch succeeds, so the list on screen and the level move together. Back and the title back
 * button step one level up and reload that list, closing the screen only at the top level.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.CityModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择省市区: 依次选省、市、区 (CITYLIST, ParentID 为上一级的 _city_id, 省为 0),
 * 选完区后把 provinceModel、cityModel、areaModel 交回地址编辑页. 返回键回到上一级.
 */
public class CitySelectActivity extends BaseTitleActivity {
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    /**
     * Indexed by level, so it must keep three entries in province, city, district order.
     */
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};

    private final List<CityModel> dataList = new ArrayList<>();
    private CommonAdapter<CityModel> adapter;
    /**
     * 0 省, 1 市, 2 区
     */
    private int level = 0;
    /**
     * Remembered choices that parentId reads when loading levels 1 and 2, so stepping back from
     * district to city reuses provinceModel.
     */
    private CityModel provinceModel, cityModel;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void initView() {
        emptyTitle.setText("暂无数据");
        adapter = new CommonAdapter<CityModel>(this, R.layout.recycleitem_city, dataList) {
            @Override
            protected void convert(ViewHolder holder, CityModel model, int position) {
                holder.setText(R.id.cityitem_name, model._city_name);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList, which holds the current level's items because it is
                // replaced only on a successful load.
                CityModel model = dataList.get(position);
                if (level == 0) {
                    provinceModel = model;
                    loadLevel(1);
                } else if (level == 1) {
                    cityModel = model;
                    loadLevel(2);
                } else {
                    // At this point level is 2, so both remembered models are set. The caller
                    // reads the extras under these three keys.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("provinceModel", provinceModel);
                    bundle.putSerializable("cityModel", cityModel);
                    bundle.putSerializable("areaModel", model);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setEmptyView(emptyview);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler.setAdapter(adapter);
        loadLevel(0);
    }

    /**
     * The parameter is the level about to be shown, not the field. For example, loading level 2
     * after picking a city whose _city_id is 42 sends "42".
     */
    private String parentId(int level) {
        if (level == 1) {
            return String.valueOf(provinceModel._city_id);
        } else if (level == 2) {
            return String.valueOf(cityModel._city_id);
        }
        return "0";
    }

    private void loadLevel(final int newLevel) {
        dialogShow();
        NewNetRequest<CityModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ParentID", parentId(newLevel));
        request.queryList(NEWURLAPI.CITYLIST, CityModel.class, map, new NewNetRequest.OnQueryListListener<CityModel>() {
            @Override
            public void success(List<CityModel> data) {
                dialogDismiss();
                if (isDestroy) return;
                // level is assigned here rather than before the request, so a failed fetch leaves
                // the previous level and its list in place for another tap.
                level = newLevel;
                mTvTitle.setText(TITLES[level]);
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
                recycler.scrollToPosition(0);
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * 在市、区一级时回到上一级, 在省一级时关闭
     */
    private void goUp() {
        // From level 2 this reloads the cities of the remembered province, and from level 1 it
        // reloads provinces with ParentID "0".
        if (level > 0) {
            loadLevel(level - 1);
        } else {
            finish();
        }
    }

    /**
     * 不调父类: 父类的返回可能直接关闭页面, 这里要先回上一级
     */
    @Override
    protected void onBackClick() {
        goUp();
    }

    @Override
    public void onBackPressed() {
        // At level 0 the default back handling closes the screen without calling setResult, so the
        // caller gets the default cancelled result and no models.
        if (level > 0) {
            goUp();
        } else {
            super.onBackPressed();
        }
    }
}
