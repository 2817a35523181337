package valralio;

import java.io.Reader;

/**
 * This Interface allows Web Server/database query to be independent of specific geoExplorer/ePh, that is, more reusable.
 * It is implemented by a customized data adapter to dynamically load data from a certain data source (e.g., a database server).
 * Or, it is implemented by a wrapper to adapt geoExplorer/ePh to be embedded in a specific web document/applet.
 * Example:
 *   Reader reader = eph.getData();
 *   // data set readed from reader should have already been ordered by mapping, say Gene Id
 *   for each eph.setPoint(...)
 */
public interface EPHDataSource {
    /**
     * Retrieve data from data souce
     * @return A reader for a set of tcsv data sorted by mapping
     */
    public Reader getData();

    /**
     * Notifier fired when certian point on screen has changed
     * @param mapping Name/value pairs of mappings
     *     For cgi, mapping should be parsed with HttpServletRequest.getParameter(); otherwise (e.g., in a database query), user is responsible to write parser in the implement to retrieve points from mapping array.
     */
    public void setPoint(double[] mapping);
}
