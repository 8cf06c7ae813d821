/*
 * Entry descriptors pairing a title with a button label and an int type. getData returns three
 * fixed entries.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

public class ExamModel {

    public ExamModel(String title, String btn, int type) {
        this.title = title;
        this.btn = btn;
        this.type = type;
    }

    public String title;
    public String btn;
    public int type;

    public static List<ExamModel> getData() {
        List<ExamModel> list = new ArrayList<>();
        // All three entries use type 9, so type alone cannot tell them apart. Only the title and
        // button label differ.
        list.add(new ExamModel("顺序练习", "练习", 9));
        list.add(new ExamModel("模拟考试", "考试", 9));
        list.add(new ExamModel("专项练习", "练习", 9));
        return list;
    }
}
