/*
 * Hard-coded catalogue of car models grouped by brand, each with a lowest and a highest price.
 * getType returns ten brand names and getAll returns ten model lists in matching order, so
 * getAll().get(i) holds the models of the brand at getType().get(i). Every call builds new lists,
 * so changes a caller makes to one result do not carry over to later calls.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

public class CarType {

    /**
     * price1 is the lowest and price2 the highest price, and every entry here keeps price1 ≤
     * price2. The constructor does not enforce this.
     */
    public CarType(String type, float price1, float price2) {
        this.type = type;
        this.price1 = price1;
        this.price2 = price2;
    }

    public String type;//车型
    public float price1;//最低价
    public float price2;//最高价
    /**
     * Returns only the model name, so a widget that labels items by toString shows, for example,
     * "C级" and no prices.
     */
    public String toString() {
        return type;
    }

    /**
     * Lists are added as getData1 to getData9 and then getData10, so index 0 holds the first
     * getType brand and index 9 the tenth. Reordering these lines breaks the pairing with getType.
     */
    public static List<List<CarType>> getAll() {
        List<List<CarType>> list = new ArrayList<>();
        list.add(getData1());
        list.add(getData2());
        list.add(getData3());
        list.add(getData4());
        list.add(getData5());
        list.add(getData6());
        list.add(getData7());
        list.add(getData8());
        list.add(getData9());
        list.add(getData10());
        return list;
    }

    //奔驰
    public static List<CarType> getData1() {
        // Models for getType index 0. For example, "S级" spans 89.50f to 181.80f, the widest range
        // in this list.
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("C级", 33.15f, 37.81f));
        list.add(new CarType("E级", 43.58f, 54.88f));
        list.add(new CarType("S级", 89.50f, 181.80f));
        return list;
    }

    //特斯拉
    public static List<CarType> getData10() {
        // Declared out of numeric order, but getAll adds it last, so it pairs with the tenth
        // getType name. It holds two models, while the other lists hold three.
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("Model 3", 23.55f, 33.95f));
        list.add(new CarType("Model Y", 26.35f, 31.35f));
        return list;
    }

    //宝马
    public static List<CarType> getData2() {
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("3系", 31.99f, 39.99f));
        list.add(new CarType("5系", 42.89f, 55.19f));
        list.add(new CarType("7系", 82.80f, 261.50f));
        return list;
    }

    //奥迪
    public static List<CarType> getData3() {
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("A4L", 32.18f, 39.68f));
        list.add(new CarType("A6L", 42.79f, 65.68f));
        list.add(new CarType("A8L", 82.98f, 197.18f));
        return list;
    }


    //大众
    public static List<CarType> getData4() {
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("朗逸", 7.99f, 15.19f));
        list.add(new CarType("速腾", 12.79f, 17.29f));
        list.add(new CarType("迈腾", 17.49f, 24.69f));
        return list;
    }

    //丰田
    public static List<CarType> getData5() {
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("卡罗拉", 11.68f, 15.58f));
        list.add(new CarType("凯美瑞", 17.18f, 25.98f));
        list.add(new CarType("普拉多", 44.38f, 60.48f));
        return list;
    }

    //本田
    public static List<CarType> getData6() {
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("飞度", 8.18f, 10.88f));
        list.add(new CarType("雅阁", 17.98f, 25.98f));
        list.add(new CarType("CR-V", 18.59f, 26.39f));
        return list;
    }

    //比亚迪
    public static List<CarType> getData7() {
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("秦 PLUS", 7.98f, 17.98f));
        list.add(new CarType("汉", 21.48f, 32.98f));
        list.add(new CarType("唐新能源", 17.98f, 26.98f));
        return list;
    }

    //吉利
    public static List<CarType> getData8() {
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("帝豪", 6.98f, 8.88f));
        list.add(new CarType("星瑞", 11.37f, 15.27f));
        list.add(new CarType("豪越 L", 10.36f, 13.96f));
        return list;
    }

    //长城
    public static List<CarType> getData9() {
        List<CarType> list = new ArrayList<>();
        list.add(new CarType("哈弗 H6", 9.89f, 15.70f));
        list.add(new CarType("坦克 300", 19.88f, 30.28f));
        list.add(new CarType("魏牌高山", 32.98f, 37.98f));
        return list;
    }

    /**
     * Index i names the brand whose models are at getAll().get(i), so any addition or reorder must
     * be made in both places.
     */
    public static List<String> getType() {
        List<String> list = new ArrayList<>();
        list.add("奔驰");//奔驰
        list.add("宝马");//宝马
        list.add("奥迪");//奥迪
        list.add("大众");//大众
        list.add("丰田");//丰田
        list.add("本田");//本田
        list.add("比亚迪");//比亚迪
        list.add("吉利");//吉利
        list.add("长城");//长城
        list.add("特斯拉");//特斯拉
        return list;
    }
}
