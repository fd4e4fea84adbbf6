package loaders

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.e_2

interface LoaderFactory {
    fun createLoader(multiFactory: MultiLoaderFactory): DataLoader
}

interface AssetFetcherFactory {
    fun createAssetFetcher(assetManager: AssetManager, path: String): e_2
}

interface UriFetcherFactory {
    fun createUriFetcher(uri: Uri): e_2
}

interface MultiLoaderFactory

/** Builds the fetcher for a model through the factory that the loader was given. */
interface DataLoader {
    fun fetcherFor(model: Uri): e_2
}

/** Loads an asset by its path, the first [prefixLength] characters of the URI's path dropped. */
class AssetLoader(
    private val assetManager: AssetManager,
    private val factory: AssetFetcherFactory,
    private val prefixLength: Int,
) : DataLoader {
    override fun fetcherFor(model: Uri) = factory.createAssetFetcher(assetManager, model.path!!.substring(prefixLength))
}

class UriLoader(private val factory: UriFetcherFactory) : DataLoader {
    override fun fetcherFor(model: Uri) = factory.createUriFetcher(model)
}

class LoaderCache(@JvmField val maxSize: Long)
