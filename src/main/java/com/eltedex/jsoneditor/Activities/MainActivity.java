/*
 * Hosts a JSON tree editor: a document comes from a picked file, a downloaded URL or pasted text,
 * and the screen shows one container (object or array) at a time in a RecyclerView. The `path`
 * list holds the chain of containers from the document root to the one on screen. Opening a row
 * appends to it, and level-up or Back removes the last entry. Each edit changes the current
 * container's `items` list in place and then calls `changed()`, which clears caches along the path
 * before `refresh()` redraws. Saving and sharing serialise `path.get(0)`, the root.
 */
package com.eltedex.jsoneditor.Activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltedex.jsoneditor.Adapters.Base.RVAdapter;
import com.eltedex.jsoneditor.Adapters.JsonAdapter;
import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.AppSettings;
import com.eltedex.jsoneditor.Async.DownloadAsync;
import com.eltedex.jsoneditor.Async.LoadJsonAsync;
import com.eltedex.jsoneditor.Async.SaveJsonAsync;
import com.eltedex.jsoneditor.Dialogs.EditTextDialog;
import com.eltedex.jsoneditor.Dialogs.EditUrlTextDialog;
import com.eltedex.jsoneditor.Dialogs.GoPremiumDialog;
import com.eltedex.jsoneditor.Dialogs.JValueDialog;
import com.eltedex.jsoneditor.Dialogs.JsonTextDialog;
import com.eltedex.jsoneditor.Dialogs.SaveDialog;
import com.eltedex.jsoneditor.Listeners.HidingScrollListener;
import com.eltedex.jsoneditor.Objects.Base.JBase;
import com.eltedex.jsoneditor.Objects.JArray;
import com.eltedex.jsoneditor.Objects.JObject;
import com.eltedex.jsoneditor.Objects.JValue;
import com.eltedex.jsoneditor.Objects.SaveOptions;
import com.eltedex.jsoneditor.R;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the adapter's row-action listener, the drawer menu listener and the click handler for
 * the level-up image, the add button and both clipboard actions, so user input for the editor
 * arrives in this one class.
 */
public class MainActivity extends AppCompatActivity implements RVAdapter.OnAction<JBase>, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Request code given to startActivityForResult for the system file picker; onActivityResult
     * ignores results carrying any other code.
     */
    private static final int REQUEST_OPEN_FILE = 1;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.layout_boardgame) LinearLayout layout_boardgames;
    @BindView(R.id.nav_view) NavigationView navigationView;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.progressBar) ProgressBar progress_bar;
    @BindView(R.id.text_element_active) TextView text_element_active;
    @BindView(R.id.text_element_path) TextView text_element_path;
    @BindView(R.id.text_filename) TextView text_filename;
    @BindView(R.id.text_json_type) TextView text_json_type;
    @BindView(R.id.image_level_up) ImageView image_level_up;
    @BindView(R.id.fab_add) FloatingActionButton fab_add;
    @BindView(R.id.action_clipboard_clear) View action_clipboard_clear;
    @BindView(R.id.action_clipboard_paste) View action_clipboard_paste;
    @BindView(R.id.layout_clipboard) View layout_clipboard;
    @BindView(R.id.text_info) TextView text_info;
    @BindView(R.id.text_no_results) TextView text_no_results;
    @BindView(R.id.text_user_message) TextView text_user_message;

    // Путь от корня документа до текущего элемента
    private final List<JBase> path = new ArrayList<>();
    /**
     * Header text, set only in show(), so it names the document from the last successful load.
     */
    private String filename;
    /**
     * Holds the result of cloneObject for a copied row; onCopyClicked shows the clipboard bar when
     * it fills this, and the clear action hides the bar when it nulls it.
     */
    private JBase clipboard;
    /**
     * Kept in a field so the post callback can read permissionDenied from the same task once it
     * finishes; each load replaces it.
     */
    private LoadJsonAsync loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so the inflated
        // views use it.
        setTheme(AppHelper.findTheme(AppSettings.getPref(this, AppSettings.THEME, AppSettings.THEME_DEFAULT)).id);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills the @BindView fields and wires the @OnClick handler; none of those views can be
        // used before this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The add button is hidden on scroll only when the user setting allows it, but it is shown
        // again whenever scrolling reverses.
        recycler_view.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                if (AppSettings.getPref(MainActivity.this, AppSettings.HIDE_FAB_ON_SCROLL, AppSettings.HIDE_FAB_ON_SCROLL_DEFAULT))
                    fab_add.hide();
            }

            @Override
            public void onShow() {
                fab_add.show();
            }
        });
        image_level_up.setOnClickListener(this);
        fab_add.setOnClickListener(this);
        action_clipboard_paste.setOnClickListener(this);
        action_clipboard_clear.setOnClickListener(this);

        // With an empty path this only shows the user message and hides the add button until a
        // document is loaded.
        refresh();
    }

    /**
     * Returns the container on screen, the last path entry, or null before any document is loaded.
     */
    private JBase current() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Header label for an element: array items show their position, e.g. the third item gives
     * "#2"; other elements show their name, or "JSON" when AppHelper.isNullOrEmpty reports the
     * name as empty.
     */
    private String title(JBase element) {
        if (element.isArrayItem)
            return "#" + element.array_index;
        return AppHelper.isNullOrEmpty(element.name) ? "JSON" : element.name;
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    private void refresh() {
        JBase current = current();
        text_user_message.setVisibility(current == null ? View.VISIBLE : View.GONE);
        fab_add.setVisibility(current == null ? View.GONE : View.VISIBLE);
        image_level_up.setVisibility(path.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        text_filename.setText(filename);
        if (current == null)
            return;

        // Renumbers array_index from list order so labels stay right after inserts, deletes,
        // clones and moves.
        for (int i = 0; i < current.items.size(); i++)
            current.items.get(i).array_index = i;
        // The identity check tells an edit of the shown list apart from navigation to another
        // container, which needs a fresh adapter.
        JsonAdapter adapter = (JsonAdapter) recycler_view.getAdapter();
        if (adapter != null && adapter.getItems() == current.items)
            adapter.notifyDataSetChanged(); // same element: keep the scroll position
        else
            recycler_view.setAdapter(new JsonAdapter(this, current.items, this));

        // Builds the breadcrumb from every path entry except the last, e.g. a root named "data",
        // then "users", then item 0 gives "data / users / " with "#0" as the active title.
        StringBuilder sb = new StringBuilder();
        for (JBase element : path.subList(0, path.size() - 1))
            sb.append(title(element)).append(" / ");
        text_element_path.setText(sb.toString());
        text_element_active.setText(title(current));
        text_json_type.setText(current instanceof JArray ? "Массив" : "Объект");
        // Objects recompute their summary through processChanges before
        // cache_list_item_sizes_string is read; arrays just show their item count.
        if (current instanceof JObject) {
            ((JObject) current).processChanges();
            text_info.setText(((JObject) current).cache_list_item_sizes_string);
        } else
            text_info.setText(String.format("%s элементов", current.items.size()));
        text_no_results.setVisibility(current.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the cache of every container on the path, not only the current one, so none keeps a
     * cache computed before the edit, then redraws.
     */
    private void changed() {
        for (JBase element : path)
            element.clearCache();
        refresh();
    }

    /**
     * Replaces the whole document: the new root becomes the only path entry, which drops any
     * earlier navigation.
     */
    private void show(JBase json, String name) {
        filename = name;
        path.clear();
        path.add(json);
        refresh();
    }

    /**
     * Loads on a background task from either a content Uri or a local file path, each caller
     * passing null for the other; name becomes the header text on success.
     */
    private void load(Uri uri, String file, final String name) {
        loadTask = new LoadJsonAsync(this, uri, file, new LoadJsonAsync.OnAction() {
            @Override
            public void pre() {
                progress_bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void post(JBase loadedJson, String failureMessage) {
                progress_bar.setVisibility(View.GONE);
                // A storage permission denial from the task triggers a read permission request;
                // the loaded result is still handled below.
                if (loadTask.permissionDenied)
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                if (loadedJson == null)
                    toast("Не удалось загрузить JSON: " + failureMessage);
                else
                    show(loadedJson, name);
            }
        });
        loadTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful picker result that carries a Uri; the Uri is remembered as the
        // last loaded source, and its last path segment becomes the title.
        if (requestCode == REQUEST_OPEN_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            AppSettings.savePref(this, AppSettings.URI_LAST_LOADED, data.getData().toString());
            load(data.getData(), null, data.getData().getLastPathSegment());
        }
    }

    private void openUrl() {
        // Previously entered URLs, most recent first, offered as choices in the dialog.
        final List<String> urls = AppSettings.getPref(this, AppSettings.PREVIOUS_URLS, new ArrayList<String>());
        AppHelper.showDialog(this, new EditUrlTextDialog(this, "", "URL JSON файла", "Загрузить", urls, new EditUrlTextDialog.OnAction() {
            @Override
            public void onSave(final String url) {
                // Moves the chosen URL to the front without a duplicate, e.g. [b, a] after
                // choosing a becomes [a, b].
                urls.remove(url);
                urls.add(0, url);
                AppSettings.savePref(MainActivity.this, AppSettings.PREVIOUS_URLS, urls);
                // Clears the remembered file Uri, since the new document will not come from it.
                AppSettings.clearPref(MainActivity.this, AppSettings.URI_LAST_LOADED);
                new DownloadAsync(MainActivity.this, new DownloadAsync.OnAction() {
                    @Override
                    public void pre() {
                    }

                    @Override
                    public void post(String loadedFilename, String failureMessage) {
                        // On success the downloaded local file is parsed and titled with the URL
                        // itself; this callback shows nothing when the download fails.
                        if (loadedFilename != null)
                            load(null, loadedFilename, url);
                    }
                }).execute(url);
            }
        }));
    }

    private void pasteJson() {
        AppHelper.showDialog(this, new JsonTextDialog(this, new JsonTextDialog.OnAction() {
            @Override
            public void onSave(String text) {
                AppSettings.clearPref(MainActivity.this, AppSettings.URI_LAST_LOADED);
                try {
                    // A null result and an IOException are reported with different messages; only
                    // a non-null result replaces the document.
                    JBase json = AppHelper.loadJson(MainActivity.this, new StringReader(text));
                    if (json == null)
                        toast("Текст не является JSON объектом или массивом");
                    else
                        show(json, "Текст JSON");
                } catch (IOException e) {
                    toast("Не удалось разобрать JSON: " + e.getMessage());
                }
            }
        }));
    }

    private void save(final SaveDialog.Type type) {
        // Saving needs a loaded document, because the root path.get(0) is what gets written.
        if (path.isEmpty()) {
            toast("Нет загруженного JSON");
            return;
        }
        AppHelper.showDialog(this, new SaveDialog(this, type, new SaveDialog.OnAction() {
            @Override
            public void onSave(final SaveOptions options) {
                new SaveJsonAsync(MainActivity.this, path.get(0), options, new SaveJsonAsync.OnAction() {
                    @Override
                    public void onPost(Uri uri, String failureString) {
                        // Runs whether or not the save failed, clearing caches and redrawing once
                        // the task completes.
                        changed();
                        if (failureString != null) {
                            toast("Не удалось сохранить: " + failureString);
                        } else if (type == SaveDialog.Type.Поделиться || options.save_location_type == 1) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("application/json");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            // The read grant lets the receiving app open the content Uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent, type.toString()));
                        } else {
                            toast("Сохранено: " + uri);
                        }
                    }
                }).execute();
            }
        }));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes for every item, and returning true marks the selection as handled.
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_open_file:
                // GET_CONTENT with any MIME type and CATEGORY_OPENABLE lets the user pick any file
                // that can be opened as a stream; the result comes back in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_OPEN_FILE);
                break;
            case R.id.nav_open_url:
                openUrl();
                break;
            case R.id.nav_paste_json:
                pasteJson();
                break;
            case R.id.nav_save:
                save(SaveDialog.Type.Сохранить);
                break;
            case R.id.nav_share:
                save(SaveDialog.Type.Поделиться);
                break;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.nav_premium:
                AppHelper.showDialog(this, new GoPremiumDialog());
                break;
        }
        return true;
    }

    @OnClick(R.id.layout_boardgame)
    void onBoardGameClicked() {
        AppHelper.openGooglePlay(this, "com.eltedex.myboardgamecollection");
    }

    /**
     * Pops the current container; the callers check path.size() > 1 first, so the root entry
     * stays.
     */
    private void levelUp() {
        path.remove(path.size() - 1);
        refresh();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then climbs one level, and only at the root either
        // asks before leaving or leaves directly, depending on the setting.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (path.size() > 1) {
            levelUp();
        } else if (AppSettings.getPref(this, AppSettings.ASK_TO_EXIT, AppSettings.ASK_TO_EXIT_DEFAULT)) {
            new AlertDialog.Builder(this, AppHelper.getDialogTheme(this))
                    .setMessage("Выйти из приложения?")
                    .setPositiveButton("Да", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    })
                    .setNegativeButton("Нет", null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * kind is the index chosen in the add dialog: 0 makes a value, 1 an object, and any other
     * value an array.
     */
    private void addElement(int kind) {
        final JBase current = current();
        final boolean inArray = current instanceof JArray;
        // A new value is not inserted here; onRowClicked opens its edit dialog, and the value is
        // added only when the user saves.
        if (kind == 0) {
            JValue value = new JValue();
            value.isArrayItem = inArray;
            onRowClicked(value);
            return;
        }
        final JBase element = kind == 1 ? new JObject() : new JArray();
        // Inside an array the new object or array is added at once as an array item; inside an
        // object it is added only after a name is entered.
        if (inArray) {
            element.isArrayItem = true;
            current.items.add(element);
            changed();
            return;
        }
        AppHelper.showDialog(this, new EditTextDialog(this, EditTextDialog.Type.Text, "", "Имя", "Добавить", new EditTextDialog.OnAction() {
            @Override
            public void onSave(String text) {
                element.name = text;
                current.items.add(element);
                changed();
            }
        }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_level_up:
                if (path.size() > 1)
                    levelUp();
                break;
            case R.id.fab_add:
                new AlertDialog.Builder(this, AppHelper.getDialogTheme(this))
                        .setItems(new String[]{"Значение", "Объект", "Массив"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                addElement(which);
                            }
                        })
                        .show();
                break;
            // Each paste adds a fresh cloneObject copy, so one clipboard entry can be pasted
            // repeatedly; inside an array the copy drops its name and becomes an array item.
            case R.id.action_clipboard_paste:
                JBase copy = clipboard.cloneObject();
                if (current() instanceof JArray) {
                    copy.isArrayItem = true;
                    copy.name = null;
                }
                current().items.add(copy);
                changed();
                break;
            case R.id.action_clipboard_clear:
                clipboard = null;
                layout_clipboard.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onRowClicked(final JBase item) {
        // Values open an edit dialog; objects and arrays are entered by pushing them onto the
        // path.
        if (item instanceof JValue) {
            AppHelper.showDialog(this, new JValueDialog(this, (JValue) item, new JValueDialog.OnAction() {
                @Override
                public void onSave(JValue jValue) {
                    // The contains check lets one dialog serve both editing an existing value and
                    // adding the new one made in addElement.
                    if (!current().items.contains(jValue))
                        current().items.add(jValue);
                    changed();
                }
            }));
        } else {
            path.add(item);
            refresh();
        }
        return true;
    }

    @Override
    public boolean onEditClicked(final JBase item) {
        AppHelper.showDialog(this, new EditTextDialog(this, EditTextDialog.Type.Text, item.name, "Имя", "Сохранить", new EditTextDialog.OnAction() {
            @Override
            public void onSave(String text) {
                item.name = text;
                changed();
            }
        }));
        return true;
    }

    @Override
    public boolean onDeleteClicked(JBase item) {
        current().items.remove(item);
        changed();
        return true;
    }

    @Override
    public boolean onCloneClicked(JBase item) {
        // Inserts the clone right after the original, e.g. cloning index 2 of 5 items puts the
        // copy at index 3 and shifts the rest down.
        List<JBase> items = current().items;
        items.add(items.indexOf(item) + 1, item.cloneObject());
        changed();
        return true;
    }

    @Override
    public boolean onCopyClicked(JBase item) {
        // Keeps a cloneObject copy rather than the row itself and shows the clipboard bar with its
        // paste and clear actions.
        clipboard = item.cloneObject();
        layout_clipboard.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean onMoveUpClicked(JBase item) {
        List<JBase> items = current().items;
        int index = items.indexOf(item);
        // The guard keeps the first item in place; e.g. index 3 swaps with index 2.
        if (index > 0)
            Collections.swap(items, index, index - 1);
        changed();
        return true;
    }

    @Override
    public boolean onMoveDownClicked(JBase item) {
        List<JBase> items = current().items;
        int index = items.indexOf(item);
        // The guard keeps the last item in place; e.g. with 4 items index 3 stays, while index 1
        // swaps with index 2.
        if (index < items.size() - 1)
            Collections.swap(items, index, index + 1);
        changed();
        return true;
    }
}
