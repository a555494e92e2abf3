/*
 * Retrofit declarations for the plugin-list and update-check endpoints. Each method returns a Call
 * that the caller executes, and each argument is appended as a query parameter.
 */
package it.android.demi.elettronica.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ElectroApiInterface {
	@GET("p_list.php")
    Call<Plugins> getPlugins();

	@GET("p_list.php")
    Call<Plugins> getPlugins(@Query("p_list") int p_list);

	@GET("info_electrodroid.php")
	Call<UpdateCheck> checkUpdate(
		@Query("cv")
		int currentVersion,
		@Query("sv")
		int systemVersion,
		@Query("v")
		String buildVersion,
		@Query("l")
		String lang);
}
