/*
 * Tab persistence operations, carried out over Room by TabDaoImpl.
 */
package app.browser;

import java.util.List;

public interface TabDao {
    List<TabModel> getAllTabs();

    void deleteTab(TabModel tab);

    void insertTab(TabModel tab);

    void updateTab(TabModel tab);
}
