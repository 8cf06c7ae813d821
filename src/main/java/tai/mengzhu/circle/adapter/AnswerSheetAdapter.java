/*
 * Binds each QuestionEntity to an answer-sheet cell that shows the question's one-based position,
 * with a background picked by question type.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wxsfgb.svbsd.ndsfse.R;

import java.util.List;

import tai.mengzhu.circle.entity.QuestionEntity;

/**
 * 答题卡adapter
 */

public class AnswerSheetAdapter extends BaseQuickAdapter<QuestionEntity, BaseViewHolder> {
    public AnswerSheetAdapter(List<QuestionEntity> data) {
        super(R.layout.item_answer_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity item) {
        // The label is the item's index in the adapter data plus one, added as ints before the
        // empty-string concatenation, so index 0 shows "1".
        helper.setText(R.id.tv_item, getItemPosition(item) + 1 + "");
        TextView tv = helper.getView(R.id.tv_item);
        // Only type 3 gets icon_no; types 1, 2 and any other value get icon_yes.
        tv.setBackgroundResource(!item.isMulti() ? R.mipmap.icon_yes : R.mipmap.icon_no);
    }
}
