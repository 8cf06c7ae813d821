/*
 * Plain record of an int id, a title and four string fields, all public.
 */
package tai.mengzhu.circle.entity;

public class ClassEntity {

    public int id;
    public String title;
    public String num;
    public String lastnum;
    public String fatherclassid;
    public String zhangjieid;
}
