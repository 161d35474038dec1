/*
 * Stores articles marked as favorites in the Favorites table and answers queries about them
 * without blocking the caller. Each public method starts an AsyncTask whose doInBackground runs
 * one private SQLite helper off the main thread. Its onPostExecute then hands the result to a
 * FavoritesDAOListener on the main thread. Insert and delete callbacks fire only when a row
 * actually changed, while the membership check and the full load always report if a listener is
 * given. Rows are identified by link, which the schema keeps unique.
 */
package org.bridedor.everystudent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.bridedor.everystudent.model.Article;

public class FavoritesDOA {

    /**
     * No callback arrives when the insert fails, for example for a link that is already saved.
     */
    public static void insertAsync(Context context, Article article, FavoritesDAOListener listener) {
        InsertFavoriteTask task = new InsertFavoriteTask(context, article, listener);
        task.execute();
    }

    /**
     * No callback arrives if no stored favorite has this link.
     */
    public static void deleteAsync(Context context, String link, FavoritesDAOListener listener) {
        DeleteFavoriteTask task = new DeleteFavoriteTask(context, link, listener);
        task.execute();
    }

    public static void isFavoriteAsync(Context context, String link, FavoritesDAOListener listener) {
        IsFavoriteTask task = new IsFavoriteTask(context, link, listener);
        task.execute();
    }

    /**
     * The listener gets a list even when the table is empty, in which case it is zero-length.
     */
    public static void loadAll(Context context, FavoritesDAOListener listener) {
        LoadAllFavoritesTask task = new LoadAllFavoritesTask(context, listener);
        task.execute();
    }

    private static long insertFavorite(Context context, Article article) {
        ContentValues values = new ContentValues();
        values.put("title", article.getTitle());
        values.put("link", article.getLink());
        values.put("share", article.getShare());
        // Stored as 0 or 1, and loadFavorites reads back only 1 as true.
        values.put("isSpecial", article.isSpecial() ? 1 : 0);
        // insert returns the new row id, or -1 when SQLite rejects the row, such as a duplicate
        // link.
        return DBHelper.getInstance(context).getWritableDatabase().insert("Favorites", null, values);
    }

    private static int deleteFavorite(Context context, String link) {
        String[] whereArg = {link};
        // Returns the number of removed rows, which with a unique link is 0 or 1.
        return DBHelper.getInstance(context).getWritableDatabase().delete("Favorites", "link=?", whereArg);
    }

    private static boolean isFavorite(Context context, String link) {
        String[] whereArg = {link};
        Cursor results = DBHelper.getInstance(context).getReadableDatabase().query("Favorites", null, "link=?", whereArg, null, null, null, null);

        // moveToFirst is true only if at least one row matched, and that is the whole answer. The
        // cursor is closed before returning.
        boolean result = results.moveToFirst();
        results.close();

        return result;
    }

    private static ArrayList<Article> loadFavorites(Context context) {
        // Every column of every row, sorted by title ascending, and each row becomes one Article.
        Cursor results = DBHelper.getInstance(context).getReadableDatabase().query("Favorites", null, null, null, null, null, "title ASC");
        ArrayList<Article> favorites = new ArrayList<>();

        if (results.moveToFirst()) {
            do {
                String title = results.getString(results.getColumnIndex("title"));
                String link = results.getString(results.getColumnIndex("link"));
                String share = results.getString(results.getColumnIndex("share"));
                boolean isSpecial = results.getInt(results.getColumnIndex("isSpecial")) == 1;

                Article article = new Article(title, link, share,isSpecial);
                favorites.add(article);
            } while (results.moveToNext());
        }

        results.close();

        return favorites;
    }

    /**
     * Callbacks run on the main thread from onPostExecute, and an implementer must supply all four
     * even if it uses one.
     */
    public interface FavoritesDAOListener {
        public void onFavoriteInsert(Article article);

        public void onFavoriteDelete(String link);

        public void onIsFavorite(boolean isFavorite);

        public void onFavoritesLoaded(ArrayList<Article> favorites);
    }

    static class InsertFavoriteTask extends AsyncTask<Void, Void, Article> {

        private Context appContext;
        private Article article;
        private FavoritesDAOListener listener;

        public InsertFavoriteTask(Context context, Article article, FavoritesDAOListener listener) {
            // Storing the application context means the pending task holds no reference to a
            // short-lived activity context passed in.
            this.appContext = context.getApplicationContext();
            this.article = article;
            this.listener = listener;
        }

        @Override
        protected Article doInBackground(Void... params) {
            return insertInBackground(params);
        }

        protected Article insertInBackground(Void... params) {
            long rowNum = insertFavorite(appContext, article);
            // Maps the -1 failure code to null so the callback can be skipped; on success the same
            // Article passed in is returned.
            return rowNum != -1 ? article : null;
        }

        @Override
        protected void onPostExecute(Article article) {
            notifyInserted(article);
        }

        protected void notifyInserted(Article article) {
            // Null means the insert failed.
            if (article != null) {
                if (listener != null) {
                    listener.onFavoriteInsert(article);
                }
            }
        }
    }

    static class DeleteFavoriteTask extends AsyncTask<Void, Void, String> {

        private Context appContext;
        private String link;
        private FavoritesDAOListener listener;

        public DeleteFavoriteTask(Context context, String link, FavoritesDAOListener listener) {
            this.appContext = context.getApplicationContext();
            this.link = link;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... params) {
            return deleteInBackground(params);
        }

        protected String deleteInBackground(Void... params) {
            int rowNum = deleteFavorite(appContext, link);
            // Null when no row had that link, so no delete callback fires.
            return rowNum != 0 ? link : null;
        }

        @Override
        protected void onPostExecute(String link) {
            notifyDeleted(link);
        }

        protected void notifyDeleted(String link) {
            if (link != null) {
                if (listener != null) {
                    listener.onFavoriteDelete(link);
                }
            }
        }
    }

    static class IsFavoriteTask extends AsyncTask<Void, Void, Boolean> {

        private Context appContext;
        private String link;
        private FavoritesDAOListener listener;

        public IsFavoriteTask(Context context, String link, FavoritesDAOListener listener) {
            this.appContext = context.getApplicationContext();
            this.link = link;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return isFavoriteInBackground(params);
        }

        protected Boolean isFavoriteInBackground(Void... params) {
            // Runs on the background thread, and the boolean is boxed for the AsyncTask result
            // type.
            return isFavorite(appContext, link);
        }

        @Override
        protected void onPostExecute(Boolean isFavorite) {
            notifyIsFavorite(isFavorite);
        }

        protected void notifyIsFavorite(Boolean isFavorite) {
            // Unlike insert and delete, this always reports when a listener exists, with false
            // when the link is absent.
            if (listener != null) {
                listener.onIsFavorite(isFavorite);
            }
        }
    }

    static class LoadAllFavoritesTask extends AsyncTask<Void, Void, ArrayList<Article>> {

        private Context appContext;
        private FavoritesDAOListener listener;

        public LoadAllFavoritesTask(Context context, FavoritesDAOListener listener) {
            this.appContext = context.getApplicationContext();
            this.listener = listener;
        }

        @Override
        protected ArrayList<Article> doInBackground(Void... params) {
            return loadInBackground(params);
        }

        protected ArrayList<Article> loadInBackground(Void... params) {
            return loadFavorites(appContext);
        }

        @Override
        protected void onPostExecute(ArrayList<Article> favorites) {
            notifyLoaded(favorites);
        }

        protected void notifyLoaded(ArrayList<Article> favorites) {
            // Called with whatever list was built, empty included.
            if (listener != null) {
                listener.onFavoritesLoaded(favorites);
            }
        }
    }
}
