/*
 * Question record whose int Type selects the kind: 1 is judge, 2 is single choice and 3 is
 * multiple choice. getShowAnswer turns the digit-coded AnswerTrue into the letters A to D.
 */
package tai.mengzhu.circle.entity;

public class QuestionEntity {
    public int ID;
    public int Type;
    public String Question;
    public String An1;
    public String An2;
    public String An3;
    public String An4;
    public String AnswerTrue;
    public int Errornum;
    public int Errorsure;
    public int kemu;
    public String sinaimg;
    public int diff_degree;//难度
    public String explain;
    public int isError;
    public int isDid;
    public int isCollect;

    public boolean isSingle() {
        return 2 == Type;
    }

    public boolean isJudge() {
        return 1 == Type;
    }

    public boolean isMulti() {
        return 3 == Type;
    }

    /**
     * A Type outside 1 to 3 falls through to "多选题", the same label as 3, even though isMulti
     * returns false for it.
     */
    public String getTypeName() {
        switch (Type) {
            case 1:
                return "判断题";
            case 2:
                return "单选题";
            case 3:
                return "多选题";
        }
        return "多选题";
    }

    /**
     * For judge and single questions, AnswerTrue must be exactly "1" to "4", so "3" gives "C" and
     * any other value returns the empty result. Other types add one letter for each digit found
     * anywhere in AnswerTrue, always in A-to-D order, so "31" gives "AC". A null AnswerTrue throws
     * NullPointerException in either branch.
     */
    public String getShowAnswer() {
        String value = "";
        if (isSingle() || isJudge()) {
            switch (AnswerTrue) {
                case "1":
                    value = "A";
                    break;
                case "2":
                    value = "B";
                    break;
                case "3":
                    value = "C";
                    break;
                case "4":
                    value = "D";
                    break;
            }
        } else {
            if (AnswerTrue.contains("1")) value += "A";
            if (AnswerTrue.contains("2")) value += "B";
            if (AnswerTrue.contains("3")) value += "C";
            if (AnswerTrue.contains("4")) value += "D";
        }

        return value;
    }

}
