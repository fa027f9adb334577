/*
 * Shows the emails collected at one location and exports them as a CSV file shared through the
 * system chooser. When the activity is created, the fragment looks up the location by the
 * "locationIndex" argument in the shared PorterViewModel. It then fetches that location's full
 * record from the API, decodes it into locationWithCollectedData and fills the list. The CSV
 * button starts disabled in onCreateView and is enabled only in the success branch of that fetch,
 * so exportCsv is reached only after a response has arrived.
 */
package com.solvilix.porter.ui.main;

import app.auth.ApiClient;
import app.auth.AppUiUtils;
import app.auth.BindingFragment;
import app.auth.ResultCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LocationCollectedDataFragmentBinding;

import com.solvilix.porter.R;

import app.model.CollectedDataAdapter;
import app.model.EmailItem;
import app.model.Location;
import app.model.PorterViewModel;

import kotlin.Unit;

import kotlin.io.FilesKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.Charsets;

public final class LocationCollectedDataFragment extends BindingFragment<LocationCollectedDataFragmentBinding> {
   /**
    * Empty companion holder; it carries no state.
    */
   public static final LocationCollectedDataFragment.Companion companion = new LocationCollectedDataFragment.Companion((DefaultConstructorMarker)null);
   private PorterViewModel viewModel;
   private Location locationWithCollectedData;

   /**
    * Writes the CSV into the app cache directory and hands it to another app; it reads
    * locationWithCollectedData, so it relies on the button being enabled only after a successful
    * fetch. Any failure, checked or not, leaves through sneakyThrow.
    */
   private static final void exportCsv(LocationCollectedDataFragment fragment, View it) {
      try {
         // Today's date in the default time zone, in MMM d, yyyy form, used only in the file name.
         CharSequence date = DateFormat.format("MMM d, yyyy", Calendar.getInstance());
         Context context = fragment.getContext();
         File cacheDir;
         if (context != null) {
            cacheDir = context.getCacheDir();
         } else {
            cacheDir = null;
         }

         Location location = fragment.locationWithCollectedData;

         // A "/" in the name would point into a folder that does not exist, so it stays in the file name as "_"
         String fileName = location.getName().replace(File.separatorChar, '_');
         // The name takes the form "<location name> emails - <date>.csv", so exporting the same
         // location twice on one day targets the same file.
         fileName = fileName + " emails - " + date + ".csv";
         File csvFile = new File(cacheDir, fileName);
         // createNewFile leaves an existing file in place, but the writeText below truncates it,
         // so a repeat export replaces the old rows rather than adding to them.
         csvFile.createNewFile();
         // Header row first; each email then adds one line through appendText, keeping the column
         // order email,created_at.
         FilesKt.writeText(csvFile, "email,created_at\n", Charsets.UTF_8);
         location = fragment.locationWithCollectedData;

         Iterator emailIterator = location.getCollectedData().getEmails().iterator();

         while(emailIterator.hasNext()) {
            EmailItem item = (EmailItem)emailIterator.next();
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            // createdAt is in seconds while Calendar takes milliseconds: a createdAt of 90 becomes
            // 90000 ms and prints with the time 00:01:30.
            cal.setTimeInMillis(item.getCreatedAt() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // Formatting in UTC makes the literal 'Z' suffix true whatever the device zone; the
            // Calendar's own locale and zone do not matter because only its instant is used.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            FilesKt.appendText(csvFile, item.getEmail() + "," + sdf.format(cal.getTime()) + "\n", Charsets.UTF_8);
         }

         Intent sendIntent = new Intent(Intent.ACTION_SEND);
         sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // FileProvider turns the cache file into a content URI under the authority
         // "<package>.provider"; getUriForFile throws IllegalArgumentException if no provider with
         // that authority covers the file's directory.
         Uri fileUri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getApplicationContext().getPackageName() + ".provider", csvFile);
         sendIntent.setDataAndType(fileUri, "text/csv");
         sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
         // Without this read grant the receiving app could not open the content URI.
         sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         // The chooser lets the user pick the receiving app and is titled with the send_to string.
         fragment.startActivity(Intent.createChooser(sendIntent, fragment.getResources().getText(R.string.send_to)));
      } catch (Throwable thrown) {
         // The original throwable is rethrown as is, not wrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   protected Function3 getBindingInflater() {
      return LocationCollectedDataFragmentInflater.INSTANCE;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Scoped to the activity, so this fragment sees the same locations list as the other
      // location screens.
      this.viewModel = (new ViewModelProvider(this.requireActivity())).get(PorterViewModel.class);

      // The index must be valid for the view model's list, otherwise get fails before any request
      // is sent.
      int locationIndex = this.requireArguments().getInt("locationIndex");
      Location location = this.viewModel.getLocations().get(locationIndex);
      FragmentActivity activity = this.requireActivity();
      ApiClient client = new ApiClient(activity);
      View view = this.requireView();
      String locationId = location.getId();

      // Requests "locations/<id>" with an empty body; the callback receives either a JSONObject
      // result or an Exception, and its success branch is the only place that sets
      // locationWithCollectedData.
      client.request(view, "locations/" + locationId, "", this.viewModel, new Function2() {
         @Override
         public Object invoke(Object result, Object error) {
            this.handleResult((JSONObject)result, (Exception)error);
            return Unit.INSTANCE;
         }

         public final void handleResult(JSONObject result, Exception error) {
            // On error only a toast is shown; the button stays disabled and the list stays empty.
            if (error != null) {
               FragmentActivity activity = LocationCollectedDataFragment.this.requireActivity();
               Toast toast = Toast.makeText(activity, R.string.error_network_load, Toast.LENGTH_LONG);
               toast.show();
            } else {
               // Export becomes possible only after a successful response.
               LocationCollectedDataFragment.bindingOf(LocationCollectedDataFragment.this).locationCollectedDataCsvButton.setEnabled(true);
               // The "credential" key is removed before decoding, so the stored Location is built
               // without it.
               result.remove("credential");
               // Decoded with the lenient Json instance; the result is what exportCsv later reads.
               LocationCollectedDataFragment.setLocationWithCollectedData(LocationCollectedDataFragment.this, (Location)AppUiUtils.getLenientJson().decodeFromString(Location.Companion.serializer(), result.toString()));
               RecyclerView emailsList = LocationCollectedDataFragment.bindingOf(LocationCollectedDataFragment.this).locationCollectedDataFragmentEmailsList;
               LocationCollectedDataFragment fragment = LocationCollectedDataFragment.this;
               Context context = emailsList.getContext();
               emailsList.setLayoutManager(new LinearLayoutManager(context));
               Location loaded = LocationCollectedDataFragment.getLocationWithCollectedData(fragment);

               ArrayList emails = loaded.getCollectedData().getEmails();
               LocationCollectedDataFragment.NoOpItemListener listener = new LocationCollectedDataFragment.NoOpItemListener();
               // The adapter gets the loaded location's email list; taps on rows go to
               // NoOpItemListener.
               emailsList.setAdapter(new CollectedDataAdapter(emails, listener));
               emailsList.setHasFixedSize(true);
            }

         }
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View root = this.getBinding().getRoot();
      final Button csvButton = (Button)root.findViewById(R.id.location_collected_data_csv_button);
      // Disabled until the location request in onActivityCreated succeeds.
      csvButton.setEnabled(false);
      csvButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            LocationCollectedDataFragment.exportCsv(LocationCollectedDataFragment.this, it);
         }
      });
      return root;
   }

   /**
    * These static accessors let the anonymous request callback reach the binding and the private
    * field.
    */
   public static final LocationCollectedDataFragmentBinding bindingOf(LocationCollectedDataFragment fragment) {
      return (LocationCollectedDataFragmentBinding)fragment.getBinding();
   }

   public static final Location getLocationWithCollectedData(LocationCollectedDataFragment fragment) {
      return fragment.locationWithCollectedData;
   }

   public static final void setLocationWithCollectedData(LocationCollectedDataFragment fragment, Location location) {
      fragment.locationWithCollectedData = location;
   }

   // Lets checked exceptions such as IOException propagate unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
      // Throwable leave without a throws clause; the RuntimeException return type is never
      // produced and only lets callers write "throw sneakyThrow(...)".
      throw (T) thrown;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   // Taps on collected emails are ignored.
   private static final class NoOpItemListener implements ResultCallback {
      @Override
      public void onResult(Object item, int position) {
      }
   }
}
