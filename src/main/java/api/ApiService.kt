package api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

/** The firmware update server. */
interface ApiService {

    /** The latest firmware number for a device model, as plain text. */
    @GET("version/{model}")
    suspend fun getVersion(@Path("model") model: String): ResponseBody
}
