/*
 * Checks the fixed entry lists that ArticleModel, CarType and ExamModel build, by their sizes,
 * chosen positions and texts. The tests run under Robolectric so that code needing the app's
 * Context can work.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.CarType;
import tai.mengzhu.circle.entity.ExamModel;

/** The article, car price and exam entry lists. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void articlesCarryTheirAssetTexts() {
        List<ArticleModel> first = ArticleModel.getData();
        assertEquals(2, first.size());
        // The url field is expected to hold the article's text, not a link, so each entry is
        // matched by its opening words.
        assertTrue(first.get(0).url.startsWith("查询车辆有没有违章"));
        assertTrue(first.get(1).url.startsWith("学法减分"));
        List<ArticleModel> second = ArticleModel.getData2();
        assertEquals(6, second.size());
        assertTrue(second.get(1).url.startsWith("车辆右转遇到行人"));
        assertTrue(second.get(5).url.contains("全国交通安全日"));
    }

    @Test
    public void carModelsLineUpWithTheirBrands() {
        // The two lists are parallel: index i of getType names the brand whose models sit at index
        // i of getAll, so their sizes must match.
        List<List<CarType>> all = CarType.getAll();
        List<String> brands = CarType.getType();
        assertEquals(brands.size(), all.size());
        assertEquals("特斯拉", brands.get(9));
        assertEquals("Model 3", all.get(9).get(0).toString());
        assertEquals("奔驰", brands.get(0));
        assertEquals("S级", all.get(0).get(2).type);
        // Every model's price range must be ordered, with price1 as the low bound.
        for (List<CarType> models : all) {
            for (CarType model : models) {
                assertTrue(model.price1 <= model.price2);
            }
        }
    }

    @Test
    public void examEntries() {
        List<ExamModel> entries = ExamModel.getData();
        assertEquals(3, entries.size());
        // This entry's type 9 is the value that opens the 50-question exam in LianxiActivityTest.
        assertEquals("模拟考试", entries.get(1).title);
        assertEquals("考试", entries.get(1).btn);
        assertEquals(9, entries.get(1).type);
    }
}
