/*
 * Public-field record for one exam question: its text, four choices, answer, explanation, image
 * and grouping strings, several int markers and the student's recorded answer.
 */
package tai.mengzhu.circle.entity;

public class ExamTableEntity {

    public int shoucang;
    public int id;
    public String question;
    public String answer;
    public String sel_a;
    public String sel_b;
    public String sel_c;
    public String sel_d;
    public String explain;
    public String typeid;
    public String fatherid;
    public String zhangjieid;
    public String img;
    public String t_id;
    public String typename;
    public String topquestion;
    public String url;
    public int err;
    public int flag;
    public String studentAnswer;
}
