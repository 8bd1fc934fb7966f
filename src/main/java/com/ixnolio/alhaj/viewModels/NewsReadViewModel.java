/*
 * Holds one observable Content resource for a reading screen and points it at whichever repository
 * stream, remote or local, the latest loadContent call picks. reInit is called on the repository
 * before each request, and font settings sit alongside as plain public fields.
 */
package com.ixnolio.alhaj.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ixnolio.alhaj.model.Content;
import com.ixnolio.alhaj.repo.NewsRepository;
import com.ixnolio.alhaj.repo.Resource;

import javax.inject.Inject;

public class NewsReadViewModel extends ViewModel {

  public String fontType = "fonts/NotoKufiArabic-Regular.ttf";
  public int fontSize = 14;
  /**
   * Created once in the constructor and returned by both getContent and loadContent, so observers
   * attached early still receive later loads.
   */
  private MediatorLiveData<Resource<Content>> content;
  private LiveData<Resource<Content>> contentSource;

  private NewsRepository repository;

  @Inject
  public NewsReadViewModel(NewsRepository newsRepository) {

    this.repository = newsRepository;
    content = new MediatorLiveData<>();
  }

  public LiveData<Resource<Content>> getContent() {
    return content;
  }


  public LiveData<Resource<Content>> loadContent(
      int contentID, int position, boolean isRemote) {
    repository.reInit();
    LiveData<Resource<Content>> source = isRemote ?
        repository.getRemoteContent(contentID) :
        repository.getLocalContent(contentID);
    // The earlier source is removed, so only the latest request's updates reach content.
    if (contentSource != null) {
      content.removeSource(contentSource);
    }
    contentSource = source;
    // addSource and setValue must run on the main thread; each emission of the chosen source is
    // copied unchanged into content.
    content.addSource(source, new Observer<Resource<Content>>() {
      @Override
      public void onChanged(Resource<Content> contentResource) {
        content.setValue(contentResource);
      }
    });
    return content;
  }

  public LiveData<Resource<String>> addView(int contentId) {
    repository.reInit();
    return repository.addView(contentId);
  }
}
