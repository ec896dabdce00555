package com.melvario.modulecourse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvario.host.AppHost;

import org.junit.Before;

/** Shared set-up and small screen helpers of the course tests. */
public abstract class CourseTestBase {
    @Before
    public void setUpHost() {
        AppHost.server();
        AppHost.reset();
    }


    /** Opens a route with the extra cid and follows to the screen it starts. */
    static <T extends Activity> T open(String path, String cid, Class<T> type) {
        ARouter.getInstance().build(path).withString("cid", cid).navigation();
        return AppHost.followTo(type, 5000);
    }

    /** The row at position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        AppHost.layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            AppHost.layout(list.getRootView());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first shown text view under root whose text is text. */
    static android.widget.TextView byText(View root, String text) {
        return AppHost.find(root, v -> v instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) v).getText().toString()));
    }

    /** The data binding of an activity's content. */
    static <B extends androidx.databinding.ViewDataBinding> B binding(Activity a) {
        return androidx.databinding.DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The first view of a type under root. */
    static <V extends View> V find(View root, Class<V> type) {
        return AppHost.find(root, type::isInstance);
    }
}
