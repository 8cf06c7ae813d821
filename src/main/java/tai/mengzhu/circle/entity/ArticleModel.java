/*
 * Serializable article records made from fixed titles, descriptions and image addresses, with each
 * article's text filled in by AssetReader.read on a bundled asset path. getData and getData2 each
 * build a new list and call AssetReader.read again on every call. The list order is the order the
 * articles are added.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.database.AssetReader;

public class ArticleModel implements Serializable {

    /**
     * In both list builders, url is filled with whatever AssetReader.read returns for the
     * article's asset file, not with a web address.
     */
    public String title;
    public String des;
    public String img1;
    public String url;

    /**
     * Leaves des null, so callers that show des must handle null for items made this way.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }

    /**
     * Two items from the a1 asset folder. The second argument goes into img1, and the asset text
     * goes into url.
     */
    public static List<ArticleModel> getData() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("想知道自己有没有违章？4种车辆违章查询方式", "", AssetReader.read("a1/a1.txt")));
        list.add(new ArticleModel("驾驶证记分新变化：学法减分政策详解", "", AssetReader.read("a1/a2.txt")));
        return list;
    }

    /**
     * Six items, in a2/a1.txt to a2/a6.txt order, each with a description, a remote image address
     * in img1 and the asset text in url.
     */
    public static List<ArticleModel> getData2() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("交警提醒您：牢记安全注意事项，严格遵守交通规则", "生命诚可贵，安全最重要。要牢记安全注意事项，严格遵守交通规则。让我们一起珍爱生命，为自己、为他人创造一个安全的出行环境。", "https://pics5.baidu.com/feed/730e0cf3d7ca7bcb88621df29161c96cf724a84e.jpeg@f_auto?token=113b534aa19200fe0a316a50498c43f3", AssetReader.read("a2/a1.txt")));
        list.add(new ArticleModel("车辆右转遇到行人，让还是不让？", "开车时经常需要直行、左转弯、右转弯,有时候右转弯车辆还经常与斑马线的行人“狭路相逢”,有的车甚至还抢行，强行右转这些问题造成的事故总是那么触目惊心", "https://pics0.baidu.com/feed/b8389b504fc2d562ecce4bca1eb5e6e777c66c04.jpeg@f_auto?token=ae9c16288afb347240dc7fbbd31a0d96", AssetReader.read("a2/a2.txt")));
        list.add(new ArticleModel("交通规则全攻略：安全出行从步行到乘车全解析", "注意交通安全，是我们每个人的责任。为了自己和他人的生命安全，我们必须严格遵守交通规则，共同营造一个安全、有序的交通环境。", "https://pic.rmb.bdstatic.com/bjh/news/8b3b2385657f3012abc6107176207b8d.png", AssetReader.read("a2/a3.txt")));
        list.add(new ArticleModel("“车让人”又添新规？交警：这点没有做到，就算让行了也会扣分", "现在汽车变得非常普遍，关于汽车的管理也成为了一个非常大的麻烦。为此，我国不断的完善相关的法律法规，更好的保障，良好的行车秩序。如果汽车的形式没有秩序，势必会导致许多交通事故。" +
                "", "https://pics7.baidu.com/feed/a71ea8d3fd1f41347f6e7bd91a33d7cfd0c85ee9.jpeg@f_auto?token=58cf6f2d88799eb4a31404559bcea083&s=B02B6BB15A110ACC1831A09C030010C3", AssetReader.read("a2/a4.txt")));
        list.add(new ArticleModel("济南市发布全国首部文明交通行为导则 这38条交通规则你必须知道", "交通是城市的血脉，交通文明是社会文明最直观的体现。7月16日，市公安局交警支队联合山东大学，对外发布《济南市文明交通行为导则》(以下简称《导则》)。", "https://pics4.baidu.com/feed/a50f4bfbfbedab64704ab808314e54c578311eb9.jpeg@f_auto?token=03ac846dae19822a2804276c26f8e88c", AssetReader.read("a2/a5.txt")));
        list.add(new ArticleModel("这些交通安全小知识，别说你不知道！", "2012年11月18日，国务院正式批复同意公安部向其报送《关于将12月2日设立为“全国交通安全日”的请示》，将每年的12月2日设立为“全国交通安全日”。", "https://pics7.baidu.com/feed/7c1ed21b0ef41bd5d3b96cf926b9aec638db3d41.jpeg@f_auto?token=6dd559e11c9a958efaddb92ab9ee0497", AssetReader.read("a2/a6.txt")));
        return list;
    }

}
