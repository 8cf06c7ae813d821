/*
 * LitePal-persisted record with three int counters that start at zero and a time string set by
 * TimeUtil.now() when the object is created.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

import tai.mengzhu.circle.database.TimeUtil;

public class Fsmodel extends LitePalSupport {
    public int maxfs = 0;
    public int hgnum = 0;
    public int kscs = 0;
    public String time = TimeUtil.now();
}
